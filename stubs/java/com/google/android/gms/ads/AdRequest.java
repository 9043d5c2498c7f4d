// Stand-in for Google Mobile Ads, which is not served here: no ad ever fills.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** No ad is targeted here, so keywords are not kept. */
        public Builder addKeyword(String keyword) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
