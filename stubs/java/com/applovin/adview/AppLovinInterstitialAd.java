// Stand-in for the AppLovin SDK, which is not served here: no ad ever fills.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    /** A dialog whose show does nothing, as no ad is ever loaded. */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return ad -> {
        };
    }
}
