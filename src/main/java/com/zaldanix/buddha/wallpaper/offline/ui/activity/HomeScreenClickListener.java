/*
 * Handles the bottom-sheet option that applies the current image to the home screen only, hiding
 * the sheet before setWallpaper shows the progress dialog.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.view.View;

import com.zaldanix.buddha.wallpaper.offline.task.SetWallpaperTask;

class HomeScreenClickListener implements View.OnClickListener {

    private ImageShowActivity activity;

    HomeScreenClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mWallpaperBottomSheet.setVisibility(View.GONE);
        activity.setWallpaper(SetWallpaperTask.WallpaperType.HOME);
    }
}
