// Stand-in for the AppLovin SDK, which is not served here: no ad ever fills.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void loadAd() {
    }

    /**
     * Always false here; the real one turns true after a load.
     */
    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
