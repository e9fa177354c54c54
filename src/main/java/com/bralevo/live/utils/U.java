/*
 * Static shortcuts to the App singleton and its Config, plus a helper that pins an activity's font
 * scale and density to the defaults.
 */
package com.bralevo.live.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.bralevo.live.App;
import com.bralevo.live.config.Config;

public class U {

    public static void ignoreZoomDeviceSettings(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        // A font scale of 1 drops the user's text size setting; the test sets the scale to 2 and
        // expects 1.
        configuration.fontScale = 1;
        // DENSITY_DEVICE_STABLE is the device's default density, which undoes any display-size
        // zoom.
        configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static App app() {
        // Null before App.onCreate.
        return App.getInstance();
    }

    public static Config config() {
        return app().getConfig();
    }
}
