/*
 * Handles the bottom-sheet option that applies the current image to the lock screen only, closing
 * the sheet and passing the LOCK type to setWallpaper.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.zaldanix.buddha.wallpaper.offline.task.SetWallpaperTask;

class LockScreenClickListener implements View.OnClickListener {

    private ImageShowActivity activity;

    LockScreenClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClick(View view) {
        activity.mWallpaperBottomSheet.setVisibility(View.GONE);
        activity.setWallpaper(SetWallpaperTask.WallpaperType.LOCK);
    }
}
