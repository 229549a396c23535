/*
 * Receives the success callback of SetWallpaperTask and returns the screen to its normal state: a
 * confirmation toast, the feature bar shown again, the spinner dismissed, then an interstitial ad.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.zaldanix.buddha.wallpaper.offline.R;
import com.zaldanix.buddha.wallpaper.offline.ads.AdsManager;
import com.zaldanix.buddha.wallpaper.offline.task.SetWallpaperTask;

class WallpaperSetListener implements SetWallpaperTask.SetWallpaperListener {

    private ImageShowActivity activity;

    WallpaperSetListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs after SetWallpaperTask reports success and undoes what setWallpaper did before the task
     * started.
     */
    @Override
    public void OnSetWallpaperSuccess() {
        Toast.makeText(activity.mContext, activity.getResources().getString(R.string.success_set), Toast.LENGTH_LONG).show();
        activity.mFeaturebar.setVisibility(View.VISIBLE);
        activity.hideLoading();
        AdsManager.getInstance(activity.getApplicationContext()).showInterstitialAd(AdsManager.intersAds, new WallpaperAdListener(this));
    }
}
