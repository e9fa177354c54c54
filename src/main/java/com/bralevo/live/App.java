/*
 * Keeps the running Application in a static field and fills one shared Config with the bundled
 * configuration asset during onCreate. U.app and U.config read both through the getters.
 */
package com.bralevo.live;

import android.app.Application;

import com.bralevo.live.config.Config;
import com.bralevo.live.config.Parser;

public class App extends Application {

    /**
     * Null until onCreate runs.
     */
    private static App instance;
    private final Config config = new Config();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The Parser gets no prefs callback, so only the asset's values are loaded. A read failure
        // leaves the config empty.
        config.putAll(new Parser(this, null).getPreParsingConfig(BuildConfig.CONFIGURATION_FILE_NAME));
    }

    public Config getConfig() {
        return config;
    }
}
