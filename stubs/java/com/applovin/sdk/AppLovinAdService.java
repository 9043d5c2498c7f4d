// Stand-in for the AppLovin SDK, which is not served here: no ad ever fills.
package com.applovin.sdk;

public class AppLovinAdService {
    /** Error code of an ad request that nothing filled. */
    public static final int NO_FILL = 204;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Fails inside the call, whereas the real service requests an ad first.
        listener.failedToReceiveAd(NO_FILL);
    }
}
