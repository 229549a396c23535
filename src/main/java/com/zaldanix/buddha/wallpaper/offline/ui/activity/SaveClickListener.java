/*
 * Starts the save flow from the feature bar; the activity checks storage permission before
 * anything is written.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    private ImageShowActivity activity;

    SaveClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requirePermissionsToSaveImage();
    }
}
