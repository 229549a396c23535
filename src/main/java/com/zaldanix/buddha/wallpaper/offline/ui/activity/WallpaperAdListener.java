/*
 * Callback handed to the interstitial shown after a wallpaper is set; closing the ad triggers no
 * further step.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import com.zaldanix.buddha.wallpaper.offline.ads.InterstitialAdListener;

class WallpaperAdListener implements InterstitialAdListener {

    private WallpaperSetListener listener;

    WallpaperAdListener(WallpaperSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
    }
}
