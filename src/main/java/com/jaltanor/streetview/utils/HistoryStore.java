/*
 * Stores any object as JSON under "history_" plus the key and reads it back with Gson for the
 * given type.
 */
package com.jaltanor.streetview.utils;

import com.google.gson.Gson;
import com.jaltanor.net.net.util.SharePreferenceUtils;

import java.lang.reflect.Type;

/** Search histories kept as JSON in the settings, one per key. */
public class HistoryStore {
    private static final Gson gson = new Gson();

    /**
     * Gson returns null for an empty string, so a key never saved gives null.
     */
    public static <T> T load(String key, Type type) {
        return gson.fromJson((String) SharePreferenceUtils.get("history_" + key, ""), type);
    }

    public static void save(String key, Object value) {
        SharePreferenceUtils.put("history_" + key, gson.toJson(value));
    }
}
