// Stand-in for Google Mobile Ads (the ad service is not rebuilt here); see README.md.
package com.google.android.gms.ads;

/**
 * Callbacks of an ad. Each does nothing until overridden.
 */
public class AdListener {

    /**
     * This is the only callback in the stub; the real AdListener also reports loads, opens and
     * failures.
     */
    public void onAdClosed() {
    }
}
