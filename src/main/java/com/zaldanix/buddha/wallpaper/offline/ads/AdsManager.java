/*
 * Keeps one process-wide manager that creates a shared interstitial and starts loading it on first
 * use, and loads banners when asked. getInstance must run before intersAds is read, because only
 * the constructor fills that static field. showInterstitialAd shows whichever interstitial it is
 * given and reloads it after each close, so the next call can find it ready.
 */
package com.zaldanix.buddha.wallpaper.offline.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

/**
 * Loads the banners and the one interstitial the screens share.
 */
public class AdsManager {

    private static AdsManager instance;

    /**
     * Loaded when the manager is created; loaded again each time it closes.
     */
    public static PublisherInterstitialAd intersAds;

    private AdsManager(Context context) {
        // This is built from the application context that getInstance passes in, and its load
        // starts at once so that an ad may be ready by the first show.
        intersAds = new PublisherInterstitialAd(context);
        intersAds.loadAd(new PublisherAdRequest.Builder().build());
    }

    /**
     * This is synchronized so that two first calls on different threads still build only one
     * manager and one interstitial.
     */
    public static synchronized AdsManager getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means the interstitial does not hold the activity
            // that called.
            instance = new AdsManager(context.getApplicationContext());
        }
        return instance;
    }

    public void showBannerAd(PublisherAdView adView, AdListener listener) {
        // The listener is set before the load so that this request's callbacks reach it.
        adView.setAdListener(listener);
        adView.loadAd(new PublisherAdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when it is ready and calls onAdClosed when it closes. When it is not
     * ready, onAdClosed is called at once, so the caller's next step always runs.
     */
    public void showInterstitialAd(final PublisherInterstitialAd ad, final InterstitialAdListener listener) {
        if (!ad.isLoaded()) {
            listener.onAdClosed();
            return;
        }
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                listener.onAdClosed();
                // The reload comes after the caller's step, so the next showInterstitialAd can
                // find this ad loaded.
                ad.loadAd(new PublisherAdRequest.Builder().build());
            }
        });
        ad.show();
    }
}
