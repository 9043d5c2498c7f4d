/*
 * Shows one skin, chosen by position from SkinAdapter.mFilteredList, and lets the user favorite
 * it, view it in 3D, save its image to an app folder, or install it as the game's custom.png.
 * onCreate reads the position, builds a download dialog it reuses, wires every control and starts
 * the ad loads. saveFile and installFile copy the image on a worker thread and report back through
 * runOnUiThread. showinterstitial runs after most actions and can fall back to Unity mediation. A
 * counter shared with SplashActivity decides when the rating dialog appears.
 */
package com.qualeno.invisible_skin_minecraft_pe.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.qualeno.invisible_skin_minecraft_pe.R;
import com.qualeno.invisible_skin_minecraft_pe.adapter.SharedPreference;
import com.qualeno.invisible_skin_minecraft_pe.adapter.SkinAdapter;
import com.qualeno.invisible_skin_minecraft_pe.config.SettingsClaudia;
import com.qualeno.invisible_skin_minecraft_pe.model.Skin;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IInterstitialAdShowListener;
import com.unity3d.mediation.InitializationConfiguration;
import com.unity3d.mediation.UnityMediation;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.errors.ShowError;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class DetailSkinActivity extends AppCompatActivity {
    public static String title;
    protected static final String TAG = "DetailSkinActivity";
    SharedPreference sharedPreference;
    private FloatingActionButton fab_fav;
    TextView txt_title;
    public ImageView avatarImage;
    private TextView bdown;
    public Context context;
    private CardView binstall, bnext, b3d;
    private LinearLayout menuFl;
    private LinearLayout adChoicesContainer;
    private FrameLayout mAdChoicesContainer;
    private TextView mPlacementTagTextView;
    private FloatingActionButton bfloat;
    private ImageView imginfo;
    private ImageView kembali;
    private int originalScreenOrientationFlag;
    private ProgressBar progressBar;
    /**
     * Holds the loaded Google interstitial, or null while none is ready. The first load in
     * onCreate and every reload in showinterstitial write it, and showinterstitial tests readiness
     * with a null check.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    /**
     * Load_Unity_Mediation replaces this with a new, loading instance on every call.
     * Unity_Mediation always shows whichever instance is current at that moment.
     */
    private com.unity3d.mediation.InterstitialAd UnityinterstitialAd;
    private AdRequest.Builder Builder;
    private LinearLayout mAdView;
    private RelativeLayout layAds;

    private static InterstitialAd interstitialAdfb;
    private NativeAd nativeAds;
    private MaxInterstitialAd interstitialAd;
    private MaxNativeAdLoader nativeAdLoader, nativeAdLoader2, nativeAdLoaderDialog;
    /**
     * Each field holds the one live native ad of its slot. nativeAd is shared by the page loaders
     * and by the dialogs built in showDialogDownload and showDialogDownloadServer. nativeAdDialog
     * belongs to the download dialog built in onCreate and to loadNativeAdDialog.
     */
    private MaxAd nativeAd, nativeAdDialog;
    private int retryAttempt;
    RelativeLayout bottomBannerView;
    private MaxAdView adView;
    private NestedScrollView nestedScrollView;
    private TextView nativeAdStatus;

    public Dialog dialogdownload;
    private boolean rotate = false;

    /**
     * Timeouts in milliseconds for URLConnection. A read that stalls past 15 s, or a connect that
     * takes over 30 s, throws, and the downloaders turn that into a failure toast.
     */
    private final int TIMEOUT_READ = 15000;
    private final int TIMEOUT_CONNECT = 30000;

    int i = 0;
    /**
     * Index into SkinAdapter.mFilteredList. Every skin lookup on this screen uses it, and it must
     * be in range or get throws IndexOutOfBoundsException.
     */
    private int position = 0;


    /**
     * Sends a broadcast asking the media scanner to index the file at uri, so gallery apps can
     * list it. refreshAndroidGallery sends the same broadcast from the activity.
     */
    private static void scanFile(Context ctx, Uri uri) {
        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScannerIntent.setData(uri);
        ctx.sendBroadcast(mediaScannerIntent);
    }

    // Fungsi untuk memeriksa apakah aplikasi sudah diinstal
    private static boolean isAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException when no package has this name, and that is
        // the only path to false. A disabled package still counts as installed here.
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Fungsi untuk memeriksa apakah aplikasi sudah diaktifkan (tidak dinonaktifkan)
    private static boolean isAppEnabled(Context context, String packageName) {
        try {
            // With flags 0 this still finds disabled packages, so the enabled flag is what
            // separates an app that is installed but turned off from one that can start.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            return appInfo != null && appInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    // Fungsi untuk membuka aplikasi
    public static void openApp(Context context, String appName, String packageName) {
        // The package is checked for being present first and enabled second, so the user gets the
        // toast that matches the case. The launch intent is fetched and started only when both
        // checks pass.
        if (isAppInstalled(context, packageName)) {
            if (isAppEnabled(context, packageName)) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, appName + " app is not enabled.", Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(context, appName + " app is not installed.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * root is the external storage directory. dirInstall is the game skin folder, where
     * installFile writes custom.png. dirDown is a folder named after the app, where saveFile
     * writes. onCreate sets and creates them before any click can reach the writers.
     */
    File root, dirInstall, dirDown, imagePath;

    /**
     * The order inside onCreate matters: findViewById works only after setContentView, and
     * position must be set before anything indexes the filtered list with it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Runs right after the layout is inflated because it looks up its container in the
        // activity's view tree.
        loadNativeAdDialog();

        fab_fav = findViewById(R.id.fab_fav);
        TextView fab3d = findViewById(R.id.fab_3d);
        sharedPreference = new SharedPreference();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Both branches give the same external storage root.
            root = Environment.getExternalStorageDirectory();
        } else {
            root = Environment.getExternalStorageDirectory();
        }

        // The folder is created in advance so the FileOutputStream in installFile can open
        // custom.png inside it. File drops the trailing slash, which is why later joins add
        // "/custom.png".
        dirInstall = new File(root.getAbsolutePath() + "/games/com.mojang/minecraftpe/");

        if (!dirInstall.exists()) {
            dirInstall.mkdirs();
        }

        // The folder name comes from the app_name string. For example, a name of "Skins" gives
        // <storage>/Skins, and saveFile then appends a name that starts with "/".
        dirDown = new File(root.getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/");
        if (!dirDown.exists()) {
            dirDown.mkdirs();
        }

        layAds = findViewById(R.id.layAds);

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.imginfo = findViewById(R.id.imginfo);
        this.kembali = findViewById(R.id.imageView2);

        // Unity mediation is initialized with the game ID from settings. Both listener callbacks
        // are empty, so the result of initialization controls nothing below.
        UnityMediation.initialize(
                InitializationConfiguration.builder().setGameId(SettingsClaudia.unityGameID).setInitializationListener(new IInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        // SDK initialization succeeded.
                    }

                    @Override
                    public void onInitializationFailed(SdkInitializationError error, String message) {
                        // SDK initialization failed.
                    }
                }).build()
        );

        // Loads the first Unity interstitial here so that UnityinterstitialAd is set before any
        // fallback path calls Unity_Mediation, which would otherwise dereference null.
        Load_Unity_Mediation();

        // Asks only when the permission is not yet granted. The request is asynchronous, and
        // onCreate continues without waiting for the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SET_WALLPAPER) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SET_WALLPAPER}, 124);
        }

        setSupportActionBar(toolbar);
        // Extras take priority, and getInt returns 0 when they lack the key. Saved state is read
        // only when there are no extras at all, and 1 is the last fallback.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            this.position = savedInstanceState.getInt("position");
        } else {
            this.position = 1;
        }

        // Built once per onCreate and captured by the listeners below. bdown shows this same
        // instance on every tap, so its handlers and native ad stay in place between openings.
        Dialog dialogdownload = new Dialog(this);
        dialogdownload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogdownload.setContentView(R.layout.dialog_download);
        dialogdownload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so back or a tap outside closes it as well as the close icon.
        dialogdownload.setCancelable(true);

        LinearLayout llDownload = dialogdownload.findViewById(R.id.ll_download);
        LinearLayout llInstall = dialogdownload.findViewById(R.id.ll_instal);
        ImageView tutup = dialogdownload.findViewById(R.id.tutup);

        CardView cd_native = dialogdownload.findViewById(R.id.cd_native);
        FrameLayout nativeAdContainerDialog = dialogdownload.findViewById(R.id.applovin_native_ad_layout_dialog);

        // SELECT_ADS_NATIVE decides the dialog's ad. APPLOVIN and ADMOB both load a MAX native ad.
        // An empty value hides the ad card. Any other value leaves the card visible with nothing
        // loaded into it.
        switch (SettingsClaudia.SELECT_ADS_NATIVE) {
            case "APPLOVIN":
            case "ADMOB":
                nativeAdLoader = new MaxNativeAdLoader(SettingsClaudia.APPLOVIN_NATIVE, this);
                nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                        // The dialog's ad is kept in nativeAdDialog, apart from the page's ad in
                        // nativeAd. Each new ad first destroys the previous one of its own
                        // container, then takes its place.
                        if (nativeAdDialog != null) {
                            nativeAdLoader.destroy(nativeAdDialog);
                        }

                        nativeAdDialog = ad;

                        nativeAdContainerDialog.removeAllViews();
                        nativeAdContainerDialog.addView(nativeAdView);
                    }

                    @Override
                    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    }

                    @Override
                    public void onNativeAdClicked(final MaxAd ad) {
                        // Optional click callback
                    }
                });
                // The request starts when the dialog is built, so an ad may already be in place by
                // the time the user first opens the dialog.
                nativeAdLoader.loadAd();
                break;
            case "":
                cd_native.setVisibility(View.GONE);
                break;
            default:
                break;

        }


        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogdownload.cancel();
            }
        });

        // With ON_OFF_SERVER "0", the skin's download_url is installed directly; any other value
        // opens the server picker. The copy runs on its own thread, so it continues while the
        // interstitial covers the screen. A second cancel on a dialog that is already closed has
        // no effect.
        llInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (SettingsClaudia.ON_OFF_SERVER.equals("0")) {
                    installFile(SkinAdapter.mFilteredList.get(position).download_url);
                    showinterstitial();
                    dialogdownload.cancel();
                } else {
                    showDialogInstalServer();
                }
                dialogdownload.cancel();
            }
        });

        // Same split as install. The file name is the skin's html_url plus ".png": "Ghost" becomes
        // /Ghost.png inside dirDown. If the name holds another slash, the target points into a
        // subfolder that may not exist, and saveFile then reports failure.
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (SettingsClaudia.ON_OFF_SERVER.equals("0")) {
                    saveFile(SkinAdapter.mFilteredList.get(position).download_url, "/" + SkinAdapter.mFilteredList.get(position).getHtml_url() + ".png");
                    showinterstitial();
                    dialogdownload.cancel();
                } else {
                    showDialogDownloadServer();
                }
                dialogdownload.cancel();
            }
        });


        // The info icon and the how-to row below both show an interstitial and then open the
        // tutorial screen.
        imginfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showinterstitial();
                tutorial();
            }
        });

        final ProgressBar progressbar = findViewById(R.id.progressbar);


        // The first Google interstitial request, made without keywords. Its callback either stores
        // the ad or resets the field to null, which is the state showinterstitial checks.
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, SettingsClaudia.INTER, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                mInterstitialAd = null;
            }
        });

        LinearLayout llHow = findViewById(R.id.ll_how);
        llHow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showinterstitial();
                tutorial();
            }
        });

        LinearLayout btnOpenApp = findViewById(R.id.run);
        btnOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // finish runs whatever openApp did. If the game is missing or disabled, its toast
                // appears as this screen closes.
                openApp(DetailSkinActivity.this, "Minecraft", "com.mojang.minecraftpe");
                finish();

            }
        });


        // The tag doubles as the favorite state: "gray" means not saved, and any other value means
        // saved. onCreate sets the tag further down before any tap can be dispatched, so getTag is
        // not null here.
        this.fab_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fab_fav.getTag().toString().equalsIgnoreCase("gray")) {
                    sharedPreference.addFavorite(DetailSkinActivity.this, SkinAdapter.mFilteredList.get(position));
                    fab_fav.setTag("red");
                    fab_fav.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else {
                    sharedPreference.removeFavorite(DetailSkinActivity.this, SkinAdapter.mFilteredList.get(position));
                    fab_fav.setTag("gray");
                    fab_fav.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                }
            }
        });

        fab3d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The 3D screen receives the same "position" key, so it reads the same entry of
                // the filtered list.
                Intent intent = new Intent(getBaseContext(), Skin3dActivity.class);

                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        kembali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // Paces the rating prompt with the shared counter. With interval_rate "3", counter values
        // 0, 1 and 2 just increment, and the visit that sees 3 shows the dialog and resets the
        // counter to 0. The dialog's buttons later set -5 or -50, which overrides that 0.
        // interval_rate must parse as an int, or this throws NumberFormatException.
        if (SplashActivity.counter2 >= Integer.parseInt(SettingsClaudia.interval_rate)) {
            showDialogRate();
            SplashActivity.counter2 = 0;
        } else {
            SplashActivity.counter2++;
        }


        // The starting heart icon and tag come from the saved favorites; the click listener above
        // then toggles both together.
        if (checkFavoriteItem(SkinAdapter.mFilteredList.get(position))) {
            fab_fav.setImageResource(R.drawable.ic_favorite_black_24dp);
            fab_fav.setTag("red");
        } else {
            fab_fav.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            fab_fav.setTag("gray");
        }

        TextView toolbarTextView = findViewById(R.id.toolbarTextView);
        // The toolbar shows the skin's html_url, the same value used as the saved file name,
        // because the default action bar title is turned off just below.
        toolbarTextView.setText(SkinAdapter.mFilteredList.get(position).getHtml_url());

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.avatarImage = findViewById(R.id.imageView3);
        // Picasso loads the avatar asynchronously. The timer below decides when the view becomes
        // visible, not the load itself.
        Picasso.get().load(SkinAdapter.mFilteredList.get(position).getAvatar_url()).into(this.avatarImage);


        // After a fixed 3 seconds the spinner is hidden and the avatar shown, whether Picasso has
        // finished or not. onTick does nothing because only the end of the timer is used.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                progressbar.setVisibility(View.GONE);
                DetailSkinActivity.this.avatarImage.setVisibility(View.VISIBLE);
            }
        }.start();

        this.bdown = findViewById(R.id.bdown);

        this.binstall = findViewById(R.id.binstall);
        this.binstall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });

        this.bdown.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reopens the dialog built earlier in onCreate instead of building a new one.
                dialogdownload.show();
            }
        });

        switch (SettingsClaudia.SELECT_ADS_INTERSTITIAL) {
            case "FACEBOOK":
                break;
            case "STARTAPP":
                break;
            default:
                break;

        }
        CardView cd_fan = findViewById(R.id.cd_fan);


        // SELECT_ADS_NATIVE_SMALL picks the page ad. ADMOB makes the dialog's ad card visible.
        // APPLOVINSMALL fills the small page container and APPLOVIN the large one. Each loader
        // method only sets things up, and the loadAd call after it starts the request.
        if (SettingsClaudia.SELECT_ADS_NATIVE_SMALL.equals("ADMOB")) {
            cd_native.setVisibility(View.VISIBLE);
        } else if (SettingsClaudia.SELECT_ADS_NATIVE_SMALL.equals("APPLOVINSMALL")) {
            LoadNativeAdSmall();
            nativeAdLoader2.loadAd();
        } else if (SettingsClaudia.SELECT_ADS_NATIVE_SMALL.equals("APPLOVIN")) {
            loadNativeAd();
            nativeAdLoader.loadAd();
        }


    }

    /**
     * Shows the small page container and binds nativeAdLoader2 to it; the caller must call loadAd
     * afterwards. When SDK initialization completes, its callback stores a keyword request builder
     * in Builder.
     */
    void LoadNativeAdSmall() {

        FrameLayout nativeAdContainerSmall = findViewById(R.id.applovin_native_ad_layout_small);

        nativeAdContainerSmall.setVisibility(View.VISIBLE);

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, configuration -> {
            Builder = new AdManagerAdRequest.Builder().addKeyword(SettingsClaudia.HPK_ADMOB1)
                    .addKeyword(SettingsClaudia.HPK_ADMOB2).addKeyword(SettingsClaudia.HPK_ADMOB3)
                    .addKeyword(SettingsClaudia.HPK_ADMOB4).addKeyword(SettingsClaudia.HPK_ADMOB5);
        });

        nativeAdLoader2 = new MaxNativeAdLoader(SettingsClaudia.APPLOVIN_NATIVE_SMALL, this);
        nativeAdLoader2.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Keeps one live ad in nativeAd. The previous ad is destroyed before the new view
                // replaces the container's content.
                if (nativeAd != null) {
                    nativeAdLoader2.destroy(nativeAd);
                }

                nativeAd = ad;

                nativeAdContainerSmall.removeAllViews();
                nativeAdContainerSmall.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }

        });

    }

    /**
     * Large-page version of LoadNativeAdSmall. It assigns a new loader to nativeAdLoader, the
     * field the onCreate dialog also uses, and the caller must call loadAd on it.
     */
    public void loadNativeAd() {
        FrameLayout nativeAdContainer = findViewById(R.id.applovin_native_ad_layout);

        nativeAdContainer.setVisibility(View.VISIBLE);

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, configuration -> {
            Builder = new AdManagerAdRequest.Builder().addKeyword(SettingsClaudia.HPK_ADMOB1)
                    .addKeyword(SettingsClaudia.HPK_ADMOB2).addKeyword(SettingsClaudia.HPK_ADMOB3)
                    .addKeyword(SettingsClaudia.HPK_ADMOB4).addKeyword(SettingsClaudia.HPK_ADMOB5);
        });

        nativeAdLoader = new MaxNativeAdLoader(SettingsClaudia.APPLOVIN_NATIVE, this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                nativeAd = ad;

                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }

        });

    }

    /**
     * Binds nativeAdLoaderDialog to the dialog ad container and tracks its ad in nativeAdDialog.
     * It only sets the listener; nothing loads until loadAd is called on this loader.
     */
    public void loadNativeAdDialog() {
        FrameLayout nativeAdContainerDialog = findViewById(R.id.applovin_native_ad_layout_dialog);

        nativeAdLoaderDialog = new MaxNativeAdLoader(SettingsClaudia.APPLOVIN_NATIVE, this);
        nativeAdLoaderDialog.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                if (nativeAdDialog != null) {
                    nativeAdLoaderDialog.destroy(nativeAdDialog);
                }

                nativeAdDialog = ad;

                nativeAdContainerDialog.removeAllViews();
                nativeAdContainerDialog.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }

        });

    }

    /**
     * Starts a load on whatever loader nativeAdLoader holds at the moment. That field must already
     * be set, or this throws.
     */
    public void createNativeAd() {
        nativeAdLoader.loadAd();

    }

    public void tutorial() {
        Intent intent = new Intent(getBaseContext(), TutorialActivity.class);

        startActivity(intent);
    }


    /**
     * Saves a skin under the app's download folder on a worker thread. The progress dialog is
     * closed on success and on failure, and a failure is reported with a toast.
     */
    private void saveFile(String download_link, String namafile) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Download Skin...");
        progressDialog.show();

        // Network and file work must stay off the main thread, so the copy runs on a new Thread.
        // Every UI change goes back through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    URL url = new URL(download_link);
                    URLConnection conn = url.openConnection();
                    conn.setReadTimeout(TIMEOUT_READ);
                    conn.setConnectTimeout(TIMEOUT_CONNECT);
                    // Both streams are closed when the copy ends, also when it throws.
                    try (InputStream inputStream = conn.getInputStream();
                         BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 1024 * 5);
                         FileOutputStream outputStream = new FileOutputStream(dirDown + namafile)) {
                        // Copies in 5 KB chunks until read returns -1 at the end of the stream.
                        // Only the bytes actually read are written, so a short last chunk adds no
                        // leftover buffer bytes.
                        byte[] buffer = new byte[1024 * 5];
                        int bufferLength = 0;
                        while ((bufferLength = bufferedInputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bufferLength);
                        }

                        outputStream.flush();
                    }

                    // Reached only after try-with-resources has closed the file, so the media
                    // scanner sees the complete image.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(
                                    DetailSkinActivity.this,
                                    "Save Success to Folder " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                            refreshAndroidGallery(Uri.fromFile(new File(dirDown + namafile)));
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(DetailSkinActivity.this, "Download Skin Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    public void refreshAndroidGallery(Uri file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(file);
        DetailSkinActivity.this.sendBroadcast(mediaScanIntent);
    }


    /**
     * Same copy as saveFile, but the target is always custom.png in the install folder, so each
     * install overwrites the previous skin. On success it offers to launch the game.
     */
    private void installFile(String download_link) {
        LinearLayout basicLL = findViewById(R.id.basic);
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Install Skin...Please Wait..");
        progressDialog.show();

        new Thread(new Runnable() {
            public void run() {
                try {
                    URL url = new URL(download_link);
                    URLConnection conn = url.openConnection();
                    conn.setReadTimeout(TIMEOUT_READ);
                    conn.setConnectTimeout(TIMEOUT_CONNECT);
                    try (InputStream inputStream = conn.getInputStream();
                         BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 1024 * 5);
                         FileOutputStream outputStream = new FileOutputStream(dirInstall + "/custom.png")) {
                        byte[] buffer = new byte[1024 * 5];
                        int bufferLength = 0;
                        while ((bufferLength = bufferedInputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bufferLength);
                        }

                        outputStream.flush();
                    }


                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(DetailSkinActivity.this, "Install Success skin ", Toast.LENGTH_SHORT).show();
                            // Dialogs must be created on the UI thread, which is where this
                            // Runnable runs.
                            showDialogRunGame();

                            refreshAndroidGallery(Uri.fromFile(new File(dirInstall + "/custom.png")));
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(DetailSkinActivity.this, "Install Skin Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Stores position under the same key onCreate reads back when the activity is recreated
     * without extras.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", this.position);
    }

    /**
     * A linear scan of the saved favorites using Skin.equals. A null list from SharedPreference
     * means there are no favorites, so the answer is false.
     */
    public boolean checkFavoriteItem(Skin checkSkin) {
        List<Skin> favorites = this.sharedPreference.getFavorites(this);
        if (favorites != null) {
            for (Skin skin : favorites) {
                if (skin.equals(checkSkin)) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling super.
        finish();
    }

    /**
     * The dialog is not cancelable, so only its buttons close it. The rate button and the stars
     * open the store page but leave the dialog on screen.
     */
    private void showDialogRate() {
        final Dialog dialograte = new Dialog(this);
        dialograte.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialograte.setContentView(R.layout.dialog_rate);
        dialograte.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialograte.setCancelable(false);

        final Button btn_no = dialograte.findViewById(R.id.bt_never);
        final Button btn_yes = dialograte.findViewById(R.id.bt_exit);
        final Button btn_info = dialograte.findViewById(R.id.bt_rate);
        RatingBar r_bar = dialograte.findViewById(R.id.ratingBar);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialograte.cancel();
                // At interval_rate 3, a counter of -5 means the visits seeing -5 through 2 only
                // increment it, and the ninth visit shows the prompt again.
                SplashActivity.counter2 = -5;
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialograte.cancel();
                // -50 delays the next prompt further: at interval_rate 3 it comes back on the 54th
                // visit.
                SplashActivity.counter2 = -50;
            }
        });

        btn_info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The market scheme opens the store app. If nothing handles it,
                    // ActivityNotFoundException is caught and the same page opens as a web link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + DetailSkinActivity.this.getPackageName())));
                } catch (ActivityNotFoundException activityNotFoundException) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + DetailSkinActivity.this.getPackageName())));
                }

            }
        });

        r_bar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + DetailSkinActivity.this.getPackageName())));
                } catch (ActivityNotFoundException activityNotFoundException) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + DetailSkinActivity.this.getPackageName())));
                }

            }
        });
        dialograte.show();

    }

    /**
     * Offered after a successful install. The how-to control opens the tutorial before closing,
     * and the close and dismiss controls just close the dialog.
     */
    private void showDialogRunGame() {
        final Dialog dialogrun = new Dialog(this);
        dialogrun.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogrun.setContentView(R.layout.dialog_run_game);
        dialogrun.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogrun.setCancelable(true);

        LinearLayout binstall = dialogrun.findViewById(R.id.ll_run);
        ImageView tutup = dialogrun.findViewById(R.id.tutup);
        LinearLayout how = dialogrun.findViewById(R.id.ll_how);
        LinearLayout not = dialogrun.findViewById(R.id.not);

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogrun.cancel();
            }
        });

        how.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tutorial();
                dialogrun.cancel();
            }
        });

        not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogrun.cancel();
            }
        });

        binstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Launching the game also finishes this activity, so the user returns past it.
                openApp(DetailSkinActivity.this, "Minecraft", "com.mojang.minecraftpe");
                finish();
                dialogrun.cancel();
            }
        });
        dialogrun.show();

    }

    /**
     * Builds a fresh copy of the onCreate download dialog. Its native ad goes into nativeAd rather
     * than nativeAdDialog, so it shares a slot with the page ad and destroys whichever ad was in
     * that slot before.
     */
    private void showDialogDownload() {
        final Dialog dialogdownload = new Dialog(this);
        dialogdownload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogdownload.setContentView(R.layout.dialog_download);
        dialogdownload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogdownload.setCancelable(true);

        LinearLayout llDownload = dialogdownload.findViewById(R.id.ll_download);
        LinearLayout llInstall = dialogdownload.findViewById(R.id.ll_instal);
        ImageView tutup = dialogdownload.findViewById(R.id.tutup);

        CardView cd_native = dialogdownload.findViewById(R.id.cd_native);
        FrameLayout nativeAdContainer = dialogdownload.findViewById(R.id.applovin_native_ad_layout_dialog);

        switch (SettingsClaudia.SELECT_ADS_NATIVE) {
            case "APPLOVIN":
            case "ADMOB":
                nativeAdLoader = new MaxNativeAdLoader(SettingsClaudia.APPLOVIN_NATIVE, this);
                nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                        if (nativeAd != null) {
                            nativeAdLoader.destroy(nativeAd);
                        }

                        nativeAd = ad;

                        nativeAdContainer.removeAllViews();
                        nativeAdContainer.addView(nativeAdView);
                    }

                    @Override
                    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    }

                    @Override
                    public void onNativeAdClicked(final MaxAd ad) {
                        // Optional click callback
                    }
                });
                nativeAdLoader.loadAd();
                break;
            case "":
                cd_native.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogdownload.cancel();
            }
        });

        llInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (SettingsClaudia.ON_OFF_SERVER.equals("0")) {
                    installFile(SkinAdapter.mFilteredList.get(position).download_url);
                    showinterstitial();
                    dialogdownload.cancel();
                } else {
                    showDialogInstalServer();
                }
                dialogdownload.cancel();
            }
        });

        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (SettingsClaudia.ON_OFF_SERVER.equals("0")) {
                    saveFile(SkinAdapter.mFilteredList.get(position).download_url, "/" + SkinAdapter.mFilteredList.get(position).getHtml_url() + ".png");
                    showinterstitial();
                    dialogdownload.cancel();
                } else {
                    showDialogDownloadServer();
                }
                dialogdownload.cancel();
            }
        });

        dialogdownload.show();

    }

    /**
     * Picker for saving from a second source. Option 1 shows the interstitial and then saves from
     * skin_url; option 2 saves from download_url and then shows it.
     */
    private void showDialogDownloadServer() {
        final Dialog dialogdownload = new Dialog(this);
        dialogdownload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogdownload.setContentView(R.layout.dialog_server);
        dialogdownload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogdownload.setCancelable(true);

        LinearLayout llDownload1 = dialogdownload.findViewById(R.id.ll_download_1);
        LinearLayout llDownload2 = dialogdownload.findViewById(R.id.ll_download_2);
        ImageView tutup = dialogdownload.findViewById(R.id.tutup);

        CardView cd_native = dialogdownload.findViewById(R.id.cd_native);
        FrameLayout nativeAdContainer = dialogdownload.findViewById(R.id.applovin_native_ad_layout);

        nativeAdLoader = new MaxNativeAdLoader(SettingsClaudia.APPLOVIN_NATIVE, this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }

                nativeAd = ad;

                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // On a failed load the ad card is hidden, so the dialog does not show an empty
                // frame.
                cd_native.setVisibility(View.GONE);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // Optional click callback
            }
        });
        nativeAdLoader.loadAd();

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogdownload.cancel();
            }
        });

        llDownload1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showinterstitial();
                saveFile(SkinAdapter.mFilteredList.get(position).getSkin_url(), "/" + SkinAdapter.mFilteredList.get(position).getHtml_url() + ".png");
                dialogdownload.cancel();
            }
        });

        llDownload2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                saveFile(SkinAdapter.mFilteredList.get(position).download_url, "/" + SkinAdapter.mFilteredList.get(position).getHtml_url() + ".png");
                showinterstitial();
                dialogdownload.cancel();
            }
        });

        dialogdownload.show();

    }

    /**
     * Picker for installing: option 1 installs from download_url and option 2 from skin_url, the
     * reverse of the download picker. This dialog has no native ad.
     */
    private void showDialogInstalServer() {
        final Dialog dialogdownload = new Dialog(this);
        dialogdownload.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogdownload.setContentView(R.layout.dialog_server);
        dialogdownload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogdownload.setCancelable(true);

        LinearLayout llDownload1 = dialogdownload.findViewById(R.id.ll_download_1);
        LinearLayout llDownload2 = dialogdownload.findViewById(R.id.ll_download_2);
        ImageView tutup = dialogdownload.findViewById(R.id.tutup);

        tutup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogdownload.cancel();
            }
        });

        llDownload1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                installFile(SkinAdapter.mFilteredList.get(position).download_url);
                showinterstitial();
                dialogdownload.cancel();
            }
        });

        llDownload2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                installFile(SkinAdapter.mFilteredList.get(position).getSkin_url());
                showinterstitial();
                dialogdownload.cancel();
            }
        });

        dialogdownload.show();

    }

    /**
     * SELECT_ADS_INTERSTITIAL2 picks the network. With ADMOB, a ready ad is shown and the next one
     * is requested. When no ad is ready, a load is only started, so that tap shows no Google ad.
     * An empty or unknown value shows nothing.
     */
    public void showinterstitial() {
        switch (SettingsClaudia.SELECT_ADS_INTERSTITIAL2) {
            case "APPLOVIN":
                interapplovin();
                break;
            case "ADMOB":
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(DetailSkinActivity.this);
                    AdRequest adRequest = new AdRequest.Builder().addKeyword(SettingsClaudia.HPK_ADMOB1)
                            .addKeyword(SettingsClaudia.HPK_ADMOB2).addKeyword(SettingsClaudia.HPK_ADMOB3)
                            .addKeyword(SettingsClaudia.HPK_ADMOB4)
                            .addKeyword(SettingsClaudia.HPK_ADMOB5).build();
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(this, SettingsClaudia.INTER, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // Unity_Mediation must run before Load_Unity_Mediation: the show uses
                            // the instance currently in UnityinterstitialAd, and the load then
                            // replaces it for the next call.
                            Unity_Mediation();
                            Load_Unity_Mediation();
                        }
                    });
                } else {
                    AdRequest adRequest = new AdRequest.Builder().addKeyword(SettingsClaudia.HPK_ADMOB1)
                            .addKeyword(SettingsClaudia.HPK_ADMOB2).addKeyword(SettingsClaudia.HPK_ADMOB3)
                            .addKeyword(SettingsClaudia.HPK_ADMOB4)
                            .addKeyword(SettingsClaudia.HPK_ADMOB5).build();
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(this, SettingsClaudia.INTER, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Unity_Mediation();
                            Load_Unity_Mediation();
                        }
                    });
                }
                break;

            case "UNITY":
                // Shows the Unity instance loaded earlier, then starts a new one for the next
                // call.
                Unity_Mediation();
                Load_Unity_Mediation();
                break;

            case "APPLOVIN-D":
                // Relies on MainActivity's static interstitialAdlovin and loadedAd being set
                // before this screen opens; if either is null, this throws NullPointerException.
                MainActivity.interstitialAdlovin.showAndRender(MainActivity.loadedAd);
                break;
            case "":
            default:
                break;
        }

    }

    /**
     * Uses the MAX interstitial held statically by MainActivity. A ready ad is shown and the next
     * one requested at once. Otherwise Unity is tried, and a load is still started so a later call
     * may find an ad ready.
     */
    public void interapplovin() {

        // Check if ad is ready to be shown
        if (MainActivity.interstitialAd.isReady()) {
            MainActivity.interstitialAd.showAd();
            MainActivity.interstitialAd.loadAd();
        } else {
            Unity_Mediation();
            Load_Unity_Mediation();
            MainActivity.interstitialAd.loadAd();
        }
    }

    /**
     * Each call drops the reference to the previous instance and starts loading a new one for the
     * ad unit in settings. Both load callbacks are empty, so success or failure is not recorded
     * here.
     */
    public void Load_Unity_Mediation() {

        // Create and load an Interstitial Ad Unit
        UnityinterstitialAd = new com.unity3d.mediation.InterstitialAd(this, SettingsClaudia.Unity_INTER);
        IInterstitialAdLoadListener loadListener = new IInterstitialAdLoadListener() {
            @Override
            public void onInterstitialLoaded(com.unity3d.mediation.InterstitialAd interstitialAd) {
                // Ad loaded.

            }

            @Override
            public void onInterstitialFailedLoad(com.unity3d.mediation.InterstitialAd interstitialAd, LoadError error, String errorMessage) {
                // Handle load failure.
            }
        };
        UnityinterstitialAd.load(loadListener);
    }

    /**
     * Shows the current Unity instance whatever its load state. All show callbacks are empty, so a
     * failed show has no visible effect on this screen.
     */
    public void Unity_Mediation() {
        IInterstitialAdShowListener showListener = new IInterstitialAdShowListener() {
            @Override
            public void onInterstitialShowed(com.unity3d.mediation.InterstitialAd interstitialAd) {
                // Ad has been successfully shown.

            }

            @Override
            public void onInterstitialClicked(com.unity3d.mediation.InterstitialAd interstitialAd) {
                // Ad has been clicked.

            }

            @Override
            public void onInterstitialClosed(com.unity3d.mediation.InterstitialAd interstitialAd) {
                // Ad has been closed.

            }

            @Override
            public void onInterstitialFailedShow(com.unity3d.mediation.InterstitialAd interstitialAd, ShowError showError, String message) {
                // Handle failed ad.
            }
        };
        UnityinterstitialAd.show(showListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
