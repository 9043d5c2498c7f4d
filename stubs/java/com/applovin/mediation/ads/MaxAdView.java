// Stand-in for the AppLovin SDK, which is not served here: no ad ever fills.
package com.applovin.mediation.ads;

/**
 * Not a View here, unlike the real MaxAdView, which is a layout.
 */
public class MaxAdView {
}
