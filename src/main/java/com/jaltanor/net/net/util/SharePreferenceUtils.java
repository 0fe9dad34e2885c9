/*
 * Wraps one private settings file named net_config. init must run first (CacheUtils.init does
 * this), because get and put use the static preferences.
 */
package com.jaltanor.net.net.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings by key; the default value's type picks the stored type (String, Boolean,
 * Integer, Long, Float).
 */
public class SharePreferenceUtils {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("net_config", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            // A key must be read with the same type it was stored as, or SharedPreferences throws
            // ClassCastException.
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        // Anything not matched above, including a null default, is read as a String; a default of
        // any other type makes the cast throw.
        return preferences.getString(key, (String) defaultValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored by their toString, and a null value removes the key, which is
            // how SharedPreferences treats a null String.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it sees the new value.
        editor.apply();
    }
}
