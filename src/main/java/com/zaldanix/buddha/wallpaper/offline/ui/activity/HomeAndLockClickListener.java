/*
 * Handles the bottom-sheet option that applies the current image to both the home and the lock
 * screen, hiding the sheet before the wallpaper task starts.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.zaldanix.buddha.wallpaper.offline.task.SetWallpaperTask;

class HomeAndLockClickListener implements View.OnClickListener {
    private ImageShowActivity activity;

    HomeAndLockClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    /**
     * Marked for API level N or later, because WallpaperClickListener shows this sheet only on
     * such devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View view) {
        activity.mWallpaperBottomSheet.setVisibility(View.GONE);
        activity.setWallpaper(SetWallpaperTask.WallpaperType.HOME_AND_LOCK);
    }
}
