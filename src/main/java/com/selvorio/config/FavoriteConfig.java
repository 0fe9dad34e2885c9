/*
 * Reads, edits and clears favorite places stored as one JSON array in a private preferences file.
 * Each change reads the whole list, edits it and writes it all back with commit, which returns
 * whether the write succeeded.
 */
package com.selvorio.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltanor.streetview.bean.PoiBean;

import java.util.List;

/**
 * The favorite places, kept as JSON in their own preferences.
 */
public class FavoriteConfig {
    private static final String KEY_FAVORITES = "favorites";
    private final SharedPreferences preferences;

    public FavoriteConfig(Context context) {
        preferences = context.getSharedPreferences("favorite", Context.MODE_PRIVATE);
    }

    public List<PoiBean> getFavorites() {
        // With nothing stored, the default "[]" yields an empty list, which deleteFavorite can
        // still edit and write back.
        return new Gson().fromJson(preferences.getString(KEY_FAVORITES, "[]"),
                new TypeToken<List<PoiBean>>() {}.getType());
    }

    /** Removes the favorite of the same name and place. */
    public boolean deleteFavorite(PoiBean poi) {
        List<PoiBean> favorites = getFavorites();
        // String.valueOf makes a null name compare as "null", so two unnamed places can match;
        // coordinates must be exactly equal, and every match is removed, duplicates included.
        favorites.removeIf(old -> String.valueOf(old.getName()).equals(String.valueOf(poi.getName()))
                && old.getLatitude() == poi.getLatitude() && old.getLongitude() == poi.getLongitude());
        // commit writes synchronously and returns false when the write fails.
        return preferences.edit().putString(KEY_FAVORITES, new Gson().toJson(favorites)).commit();
    }

    public boolean clearAll() {
        return preferences.edit().remove(KEY_FAVORITES).commit();
    }
}
