/*
 * Builds the app's main screen, a two-column grid of skins fetched as a JSON array over HTTP, plus
 * a button that swaps the favourites fragment into the container. onCreate inflates the views,
 * starts both interstitial loads and then calls loadSkins. The worker thread in loadSkins reads
 * and parses the list, then posts the adapter back to the main thread. The three public static ad
 * fields are written here and read elsewhere, so they hold whatever the most recent MainActivity
 * created or received.
 */
package com.qualeno.invisible_skin_minecraft_pe.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.google.gson.Gson;
import com.qualeno.invisible_skin_minecraft_pe.R;
import com.qualeno.invisible_skin_minecraft_pe.adapter.SkinAdapter;
import com.qualeno.invisible_skin_minecraft_pe.config.SettingsClaudia;
import com.qualeno.invisible_skin_minecraft_pe.fragment.FavoriteFragment;
import com.qualeno.invisible_skin_minecraft_pe.model.Skin;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen: the skin grid, loaded from SettingsClaudia.SKIN_LIST_URL, and the way to the
 * favourites. It also creates and loads the AppLovin interstitials that DetailSkinActivity shows.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Created anew in every onCreate, so readers always get the one bound to the latest
     * MainActivity instance.
     */
    public static MaxInterstitialAd interstitialAd;
    public static AppLovinInterstitialAdDialog interstitialAdlovin;
    /**
     * Set only when the ad service delivers an ad; a failed load leaves the earlier value, which
     * is null until the first success.
     */
    public static AppLovinAd loadedAd;

    /**
     * Both timeouts are in milliseconds: 15 seconds for a stalled read, 30 seconds for connecting.
     */
    private final int TIMEOUT_READ = 15000;
    private final int TIMEOUT_CONNECT = 30000;

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.rv_skins);
        // The grid's own size does not depend on its items, which lets RecyclerView skip
        // re-measuring itself when they change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        TextView favorites = findViewById(R.id.favorites);
        favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Replacing and adding to the back stack under the same tag means Back pops the
                // favourites and shows the grid again.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new FavoriteFragment(), FavoriteFragment.ARG_ITEM_ID)
                        .addToBackStack(FavoriteFragment.ARG_ITEM_ID)
                        .commit();
            }
        });

        interstitialAd = new MaxInterstitialAd(SettingsClaudia.APPLOVIN_INTER, this);
        interstitialAd.loadAd();
        interstitialAdlovin = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        // Runs alongside the mediated interstitial above; on success the callback keeps the ad in
        // loadedAd for later showing through interstitialAdlovin.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                loadedAd = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }
        });

        // Called last, once the RecyclerView it fills exists.
        loadSkins();
    }

    /**
     * Reads the skin list on a worker thread and hands it to the grid; if it cannot, a toast says
     * so and the grid stays empty.
     */
    private void loadSkins() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Runs off the main thread because Android forbids network access on it.
                    URLConnection conn = new URL(SettingsClaudia.SKIN_LIST_URL).openConnection();
                    conn.setReadTimeout(TIMEOUT_READ);
                    conn.setConnectTimeout(TIMEOUT_CONNECT);
                    List<Skin> skins;
                    // try-with-resources closes the stream even when parsing throws; the body is
                    // decoded as UTF-8.
                    try (Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
                        // Gson maps each JSON object to a Skin by field name; a body that is not a
                        // JSON array of objects throws and lands in the catch below.
                        skins = Arrays.asList(new Gson().fromJson(reader, Skin[].class));
                    }

                    // Views may only be touched on the main thread, so the adapter is set there;
                    // the new adapter also replaces SkinAdapter.mFilteredList.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            recyclerView.setAdapter(new SkinAdapter(skins, MainActivity.this));
                        }
                    });
                } catch (Exception e) {
                    // Any failure ends here, from a bad URL to a timeout or a parse error, with a
                    // short toast and no adapter set.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(MainActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
