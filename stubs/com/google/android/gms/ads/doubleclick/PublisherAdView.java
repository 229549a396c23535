// Stand-in for Google Mobile Ads (the ad service is not rebuilt here); see README.md.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

/**
 * A banner's place in a layout. No ad is served, so it stays empty.
 */
public class PublisherAdView extends FrameLayout {

    private AdListener mAdListener;

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    /**
     * This does nothing, so no listener callback ever fires; the real view fetches a banner and
     * calls its AdListener.
     */
    public void loadAd(PublisherAdRequest request) {
    }
}
