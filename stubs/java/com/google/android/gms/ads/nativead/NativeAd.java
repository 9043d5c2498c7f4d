// Stand-in for Google Mobile Ads, which is not served here: no ad ever fills.
package com.google.android.gms.ads.nativead;

/**
 * Has no getters here, unlike the real NativeAd.
 */
public abstract class NativeAd {
}
