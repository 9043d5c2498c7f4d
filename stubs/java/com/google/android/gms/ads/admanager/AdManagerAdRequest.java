// Stand-in for Google Mobile Ads, which is not served here: no ad ever fills.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {
    /**
     * Its inherited build returns a plain AdRequest, not an AdManagerAdRequest.
     */
    public static class Builder extends AdRequest.Builder {
    }
}
