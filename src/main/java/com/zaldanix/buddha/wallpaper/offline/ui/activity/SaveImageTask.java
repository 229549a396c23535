/*
 * Copies the current image to external storage off the main thread, then reports the result on it.
 * doInBackground records success in saved and asks the media scanner to index the new file.
 * onPostExecute hides the spinner, shows a success or error toast, restores the feature bar and
 * shows an interstitial ad.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zaldanix.buddha.wallpaper.offline.R;
import com.zaldanix.buddha.wallpaper.offline.ads.AdsManager;
import com.zaldanix.buddha.wallpaper.offline.util.FileUtil;
import com.zaldanix.buddha.wallpaper.offline.util.LogUtil;

class SaveImageTask extends AsyncTask<Void,Void,Void> {

    private SaveImageRunnable runnable;
    /**
     * Set only after saveImageToExternal returns without throwing, so it stays false if the copy
     * fails.
     */
    private boolean saved;

    SaveImageTask (SaveImageRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {
            String pathName = FileUtil.getInstance(runnable.activity.mContext).saveImageToExternal(runnable.activity.mImage);
            saved = true;
            // Scanning the returned path lets gallery apps see the saved copy.
            runnable.activity.mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pathName)));
        } catch (Exception e) {
            // Any failure here is logged, and onPostExecute then shows the error toast.
            LogUtil.e(runnable.activity.TAG, e.getMessage());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        runnable.activity.hideLoading();
        Toast.makeText(runnable.activity.mContext, runnable.activity.getResources().getString(saved ? R.string.success_save_image : R.string.error_save_image), Toast.LENGTH_LONG).show();
        runnable.activity.mFeaturebar.setVisibility(View.VISIBLE);
        AdsManager.getInstance(runnable.activity.getApplicationContext()).showInterstitialAd (AdsManager.intersAds, new SaveImageAdListener(this));
    }
}
