/*
 * Shows the stored favourites with the main grid's item layout and ViewHolder. Each favourite is
 * mapped back to its index in the main list so that a tap opens the right detail screen.
 */
package com.qualeno.invisible_skin_minecraft_pe.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeno.invisible_skin_minecraft_pe.model.Skin;

import java.util.List;

/**
 * The favourites grid. webLists is what the favourites store returned; null shows an empty grid.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<SkinAdapter.ViewHolder> {
    /**
     * Static, so every new FavoriteAdapter replaces it.
     */
    public static List<Skin> webLists;
    private final Activity activity;

    public FavoriteAdapter(List<Skin> skins, Activity activity) {
        webLists = skins;
        this.activity = activity;
    }

    @Override
    public SkinAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkinAdapter.ViewHolder(parent);
    }

    /**
     * A tap opens the skin's detail at its place in the main list, which the detail screen reads.
     */
    @Override
    public void onBindViewHolder(SkinAdapter.ViewHolder holder, int position) {
        Skin skin = webLists.get(position);
        // indexOf relies on Skin.equals comparing values, because stored favourites are separate
        // objects. A skin missing from the main list, or no list yet, yields -1, and bind then
        // makes the tap do nothing.
        int mainPosition = SkinAdapter.mFilteredList == null ? -1 : SkinAdapter.mFilteredList.indexOf(skin);
        holder.bind(activity, skin, mainPosition);
    }

    @Override
    public int getItemCount() {
        return webLists == null ? 0 : webLists.size();
    }
}
