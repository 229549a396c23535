/*
 * Callback handed to the interstitial shown after an image save; closing the ad triggers no
 * further step.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import com.zaldanix.buddha.wallpaper.offline.ads.InterstitialAdListener;

class SaveImageAdListener implements InterstitialAdListener {

    private SaveImageTask task;

    SaveImageAdListener(SaveImageTask task) {
        this.task = task;
    }

    @Override
    public void onAdClosed() {
    }
}
