// Stand-in for Unity Mediation, which is not served here: no ad ever fills.
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.LoadError;

public class InterstitialAd {
    public InterstitialAd(Activity activity, String adUnitId) {
    }

    /** Reports at once that no ad filled. */
    public void load(IInterstitialAdLoadListener listener) {
        listener.onInterstitialFailedLoad(this, LoadError.NO_FILL, "No fill");
    }

    /** Nothing was loaded, so nothing shows. */
    public void show(IInterstitialAdShowListener listener) {
    }
}
