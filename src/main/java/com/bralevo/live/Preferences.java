/*
 * Wraps the app's default SharedPreferences to check, read and write string values by key. The
 * config helpers and the tests share the same store through it.
 */
package com.bralevo.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so the value is stored before the method returns, even if
        // the process is killed right afterwards.
        prefs.edit().putString(key, value).commit();
    }
}
