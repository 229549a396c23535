/*
 * This is the callback through which AdsManager.showInterstitialAd lets a caller carry on after an
 * ad.
 */
package com.zaldanix.buddha.wallpaper.offline.ads;

/**
 * Told when an interstitial has closed, or at once when none was ready to show.
 */
public interface InterstitialAdListener {
    void onAdClosed();
}
