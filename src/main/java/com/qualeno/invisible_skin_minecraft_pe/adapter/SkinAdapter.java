/*
 * Adapter for the main skin grid; FavoriteAdapter reuses its ViewHolder. The constructor publishes
 * the list in the static mFilteredList, which other screens index with the position passed in the
 * intent extra. Whatever list was given last therefore defines what those positions mean. Each
 * bind sets the caption, starts an asynchronous image load and installs a click listener that
 * starts DetailSkinActivity.
 */
package com.qualeno.invisible_skin_minecraft_pe.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeno.invisible_skin_minecraft_pe.R;
import com.qualeno.invisible_skin_minecraft_pe.activity.DetailSkinActivity;
import com.qualeno.invisible_skin_minecraft_pe.model.Skin;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The main grid. mFilteredList is the list it shows; the detail screen indexes it by position.
 */
public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.ViewHolder> {
    /**
     * Static and overwritten by each new adapter; null until the first list arrives.
     */
    public static List<Skin> mFilteredList;
    private final Activity activity;

    public SkinAdapter(List<Skin> skins, Activity activity) {
        mFilteredList = skins;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Here the grid position and the list index are the same, so the detail screen receives
        // the index it needs.
        holder.bind(activity, mFilteredList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Zero while no list is set, so an adapter built on null shows nothing instead of failing.
        return mFilteredList == null ? 0 : mFilteredList.size();
    }

    /**
     * One grid item: the skin's preview and name.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        public ViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_skin, parent, false));
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }

        /**
         * A tap opens the detail of the skin at this position of mFilteredList; a negative
         * position opens nothing.
         */
        void bind(Activity activity, Skin skin, int position) {
            // The caption comes from html_url, which holds the skin's name.
            name.setText(skin.getHtml_url());
            Picasso.get().load(skin.getAvatar_url()).into(image);
            // Set on every bind because holders are recycled for other positions; the listener
            // captures this bind's position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position >= 0) {
                        Intent intent = new Intent(activity, DetailSkinActivity.class);
                        intent.putExtra("position", position);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }
}
