/*
 * Stores per-option overrides in the default preferences under a fixed prefix plus the option key
 * and copies them back over a parsed config. It also saves a preset's login and password under
 * separate fixed keys.
 */
package com.bralevo.live.config.ui;

import android.content.Context;

import com.bralevo.live.Preferences;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.Parser;

import java.util.List;

public class ConfigPrefsHelper {

    private static final String PREFIX = "com.bralevo.prefs.config.";

    public static void read(Context context, Parser.PreParsingConfig config, List<ConfigOptionHolder> metadata) {
        Preferences prefs = new Preferences(context);
        for (ConfigOptionHolder option : metadata) {
            // Only stored keys override, so an option that was never saved keeps its parsed value;
            // a stored empty string still replaces it.
            if (prefs.contains(PREFIX + option.key)) {
                config.put(option.key, prefs.getString(PREFIX + option.key, null));
            }
        }
    }

    public static void save(Context context, ConfigOptionHolder option, String value) {
        // For example, casino_id with value 7 is stored at com.bralevo.prefs.config.casino_id, the
        // key the test writes directly.
        new Preferences(context).putString(PREFIX + option.key, value);
    }

    public static void savePresetCredentials(Context context, UIConfigUtils.Preset preset) {
        Preferences prefs = new Preferences(context);
        // These keys lie outside PREFIX, so read never copies them into the config.
        prefs.putString("com.bralevo.prefs.login", preset.getCredentials().login);
        prefs.putString("com.bralevo.prefs.password", preset.getCredentials().password);
    }
}
