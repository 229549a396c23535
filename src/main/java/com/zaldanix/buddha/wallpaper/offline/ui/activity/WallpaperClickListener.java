/*
 * Feature-bar wallpaper button that decides, from the platform version, whether to set the
 * wallpaper at once or first ask where it should go.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.os.Build;
import android.view.View;

import com.zaldanix.buddha.wallpaper.offline.task.SetWallpaperTask;

class WallpaperClickListener implements View.OnClickListener {
    private ImageShowActivity activity;

    WallpaperClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Before API N there is no separate lock-screen target, so the image goes straight to the
        // home screen. From N on, the bottom sheet offers home, lock or both, and the feature bar
        // stays hidden while it is open.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            activity.setWallpaper(SetWallpaperTask.WallpaperType.HOME);
        } else {
            activity.mWallpaperBottomSheet.setVisibility(View.VISIBLE);
            activity.mFeaturebar.setVisibility(View.GONE);
        }
    }
}
