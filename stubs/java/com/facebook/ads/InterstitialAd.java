// Stand-in for the Facebook Audience Network SDK, which is not served here: a type only.
package com.facebook.ads;

/**
 * Has no members here, whereas the real class loads and shows ads.
 */
public class InterstitialAd {
}
