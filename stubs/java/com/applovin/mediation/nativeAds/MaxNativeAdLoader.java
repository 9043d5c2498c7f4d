// Stand-in for the AppLovin SDK, which is not served here: no ad ever fills.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** Reports at once that no ad filled. */
    public void loadAd() {
        if (listener != null) {
            // Here the listener runs inside loadAd, whereas the real loader reports later, after
            // its request.
            listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
            });
        }
    }

    public void destroy(MaxAd ad) {
    }
}
