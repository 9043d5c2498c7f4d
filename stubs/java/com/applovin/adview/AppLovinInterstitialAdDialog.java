// Stand-in for the AppLovin SDK, which is not served here: no ad ever fills.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public interface AppLovinInterstitialAdDialog {
    /**
     * Only showAndRender exists here. The real dialog also has show and listener setters.
     */
    void showAndRender(AppLovinAd ad);
}
