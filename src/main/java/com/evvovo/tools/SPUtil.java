/*
 * Each call opens the private "settings" file. put picks the typed setter by the value's runtime
 * class, stores anything else as its toString, and commits at once. get picks the getter by the
 * type of the default, so the default must have the type that was stored.
 */
package com.evvovo.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one preferences file; a value is kept and read back as the type it was put
 * with (String, Integer, Boolean, Float or Long).
 */
public class SPUtil {
    private static final String FILE_NAME = "settings";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE: the file is readable only by this app.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other objects go in as text; e.g. a Double 1.5 is stored as "1.5" and comes back as
            // a String. A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit writes at once and blocks the calling thread until the file is written.
        editor.commit();
    }

    /** The value under key, read as the type of defaultValue; defaultValue when there is none. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // A missing key gives defaultValue as it is, even when that is null.
        if (!sp.contains(key)) {
            return defaultValue;
        }
        // Reading with a default of a different type than the stored one throws
        // ClassCastException; e.g. a stored Integer read with a String default.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Any default that is not one of the four boxed types reads the value as a String.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }
}
