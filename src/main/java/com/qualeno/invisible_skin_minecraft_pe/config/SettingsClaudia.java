/*
 * Holds the app's switches as public static strings that the activities read when they need them.
 * Tests can therefore change them per case and restore them afterwards. The two addresses locate
 * the skin list and the 3D viewer, and the selector strings choose which ad path each screen
 * takes.
 */
package com.qualeno.invisible_skin_minecraft_pe.config;

/**
 * The app's settings. Not final, so that a value can be switched at run time (a final String would
 * be inlined by javac). The addresses point at the content host stand-in on this machine (see the
 * README); the ad unit ids are the ad accounts' own, which the ad stand-ins never fill.
 */
public class SettingsClaudia {
    /** The skin list: a JSON array of skins. */
    public static String SKIN_LIST_URL = "http://localhost:8000/skins.json";
    /** The 3D viewer page; the skin's skin_url is appended as its parameter. */
    public static String VIEWER_3D_URL = "http://localhost:8000/viewer.html?skin=";

    /** "0" saves and installs from download_url; any other value offers two sources. */
    public static String ON_OFF_SERVER = "0";
    /** Counted openings of the detail screen before the rate prompt shows. */
    public static String interval_rate = "3";

    /** "APPLOVIN", "ADMOB", "UNITY", "APPLOVIN-D", or "" for none. */
    public static String SELECT_ADS_INTERSTITIAL2 = "APPLOVIN";
    /** "APPLOVIN" or "ADMOB" load a native ad into the download dialog; "" hides its card. */
    public static String SELECT_ADS_NATIVE = "APPLOVIN";
    /** "ADMOB", "APPLOVINSMALL" or "APPLOVIN": the native ad of the detail screen. */
    public static String SELECT_ADS_NATIVE_SMALL = "APPLOVINSMALL";
    public static String SELECT_ADS_INTERSTITIAL = "";

    public static String unityGameID = "";
    public static String Unity_INTER = "";
    public static String INTER = "";
    /**
     * Passed to MaxInterstitialAd in MainActivity.onCreate.
     */
    public static String APPLOVIN_INTER = "";
    public static String APPLOVIN_NATIVE = "";
    public static String APPLOVIN_NATIVE_SMALL = "";
    public static String HPK_ADMOB1 = "";
    public static String HPK_ADMOB2 = "";
    public static String HPK_ADMOB3 = "";
    public static String HPK_ADMOB4 = "";
    public static String HPK_ADMOB5 = "";
}
