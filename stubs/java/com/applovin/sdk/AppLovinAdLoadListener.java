// Stand-in for the AppLovin SDK, which is not served here: no ad ever fills.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
