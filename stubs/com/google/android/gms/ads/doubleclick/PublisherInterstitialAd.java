// Stand-in for Google Mobile Ads (the ad service is not rebuilt here); see README.md.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * A full-screen ad. No ad is served, so a load never makes it ready and show does nothing.
 */
public class PublisherInterstitialAd {

    public PublisherInterstitialAd(Context context) {
    }

    /**
     * The request is ignored here; the real SDK fetches an ad, then calls the listener.
     */
    public void loadAd(PublisherAdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
