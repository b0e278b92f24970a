/*
 * Stand-in for OPlayer (com.nmbb.oplayer), a video player that no registry serves: its preferences: put(key, value)
 * stores a string or a number, getFloat(key, default) reads a number. They are kept in the app's shared preferences once
 * PlayerService has started; before that nothing is stored.
 */
package com.nmbb.oplayer.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("oplayer", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static void put(String key, float value) {
        if (preferences != null) {
            preferences.edit().putFloat(key, value).apply();
        }
    }

    public static float getFloat(String key, float defaultValue) {
        return preferences == null ? defaultValue : preferences.getFloat(key, defaultValue);
    }
}
