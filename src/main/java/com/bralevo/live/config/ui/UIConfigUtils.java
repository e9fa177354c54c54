/*
 * Supplies the config screen's parts: a Parser whose prefs callback overlays values saved by
 * ConfigPrefsHelper, the fixed list of editable options, and a dialog of presets. presets.json
 * maps each preset name to another asset file, which is parsed when that name is picked and passed
 * to the listener as a Preset.
 */
package com.bralevo.live.config.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;

import com.bralevo.live.config.Config;
import com.bralevo.live.config.ConfigOptionHolder;
import com.bralevo.live.config.Parser;
import com.bralevo.live.config.Tag;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class UIConfigUtils {

    public static Parser defaultParser(Context context) {
        // The lambda ignores its parser argument and reads prefs through the captured context.
        return new Parser(context, (parser, config, metadata) -> ConfigPrefsHelper.read(context, config, metadata));
    }

    public static List<ConfigOptionHolder> retrieveMetadata() {
        // Arrays.asList gives a fixed-size list, so option values can change but options cannot be
        // added or removed. Each call builds new holders.
        return Arrays.asList(
                new ConfigOptionHolder("api_url", null, Tag.NETWORK),
                new ConfigOptionHolder("casino_id", "\\d+", Tag.NETWORK, Tag.GAMES),
                new ConfigOptionHolder("support_email", null));
    }

    public static void showPresetsDialog(FragmentManager fragmentManager, Consumer<Preset> listener) {
        PresetsDialog dialog = new PresetsDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, "presets");
    }

    public static class Preset {

        public final Map<String, String> config;

        Preset(Map<String, String> config) {
            this.config = config;
        }

        public Config.Credentials getCredentials() {
            // A preset without a login or password key gives null fields.
            return new Config.Credentials(config.get("login"), config.get("password"));
        }
    }

    public static class PresetsDialog extends DialogFragment {

        private Consumer<Preset> listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Parser parser = new Parser(getActivity(), null);
            // If presets.json is missing or invalid, the map is empty and the dialog shows no
            // items.
            Map<String, String> presets = parser.getPreParsingConfig("presets.json");
            String[] names = presets.keySet().toArray(new String[0]);
            return new AlertDialog.Builder(getActivity())
                    .setItems(names, (d, which) -> listener.accept(new Preset(parser.getPreParsingConfig(presets.get(names[which])))))
                    .create();
        }
    }
}
