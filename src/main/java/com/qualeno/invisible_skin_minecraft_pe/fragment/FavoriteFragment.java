/*
 * Shows the saved favorites in a two-column grid. Each time the view is built, it reads the
 * favorites through SharedPreference, stores them in the static FavoriteAdapter.webLists field and
 * passes that same list to a new FavoriteAdapter on the RecyclerView.
 */
package com.qualeno.invisible_skin_minecraft_pe.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeno.invisible_skin_minecraft_pe.R;
import com.qualeno.invisible_skin_minecraft_pe.adapter.FavoriteAdapter;
import com.qualeno.invisible_skin_minecraft_pe.adapter.SharedPreference;

public class FavoriteFragment extends Fragment {

    private RecyclerView recyclerView;
    private FavoriteAdapter adapter;
    SharedPreference sharedPreference;
    Activity activity;

    public static final String ARG_ITEM_ID = "favorite_list";

    public FavoriteFragment(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False keeps the inflated view detached, since the fragment's host attaches the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        activity = getActivity();
        sharedPreference = new SharedPreference();
        // Favorites are reread on every view creation, so a rebuilt view reflects changes made
        // since.
        FavoriteAdapter.webLists = sharedPreference.getFavorites(activity);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Declares that adapter changes never resize the RecyclerView itself, letting it skip
        // relayout.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new FavoriteAdapter(FavoriteAdapter.webLists, activity);
        recyclerView.setAdapter(adapter);

        return rootView;

    }

}
