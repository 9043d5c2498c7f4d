/*
 * Keeps favourite skins as one JSON string under a single key in private SharedPreferences. Every
 * change reads the whole list, edits it in memory and writes it all back through saveFavorites, so
 * the stored order is the order of adding. getFavorites tells "never stored" (null) apart from
 * "stored but empty" (an empty list).
 */
package com.qualeno.invisible_skin_minecraft_pe.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.qualeno.invisible_skin_minecraft_pe.model.Skin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The favourites store: a JSON list of skins in the app's SharedPreferences, so it survives a
 * restart of the app.
 */
public class SharedPreference {
    public static final String PREFS_NAME = "SKIN_APP";
    public static final String FAVORITES = "Skin_Favorite";

    public void saveFavorites(Context context, List<Skin> favorites) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // following getFavorites already sees the new list.
        settings.edit().putString(FAVORITES, new Gson().toJson(favorites)).apply();
    }

    public void addFavorite(Context context, Skin skin) {
        List<Skin> favorites = getFavorites(context);
        if (favorites == null) {
            // First favourite ever, so a new list is started.
            favorites = new ArrayList<>();
        }
        // Nothing checks for an equal skin already stored, so adding twice stores two copies.
        favorites.add(skin);
        saveFavorites(context, favorites);
    }

    /**
     * Removes the stored skin that equals this one.
     */
    public void removeFavorite(Context context, Skin skin) {
        List<Skin> favorites = getFavorites(context);
        if (favorites != null) {
            // List.remove drops only the first equal element, so one of two duplicates stays.
            favorites.remove(skin);
            saveFavorites(context, favorites);
        }
    }

    /**
     * The stored favourites, or null when nothing was ever stored.
     */
    public List<Skin> getFavorites(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!settings.contains(FAVORITES)) {
            return null;
        }
        Skin[] favoriteItems = new Gson().fromJson(settings.getString(FAVORITES, null), Skin[].class);
        // Copied into an ArrayList because the Arrays.asList view is fixed-size and addFavorite's
        // add would throw on it.
        return new ArrayList<>(Arrays.asList(favoriteItems));
    }
}
