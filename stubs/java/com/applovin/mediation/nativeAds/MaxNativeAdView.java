// Stand-in for the AppLovin SDK, which is not served here: no ad ever fills.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;

/**
 * A bare View here, whereas the real one is a layout holding the ad's views.
 */
public class MaxNativeAdView extends View {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}
