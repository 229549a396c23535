/*
 * Closes the image viewer when the back button in its feature bar is clicked, by finishing the
 * activity.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    private ImageShowActivity activity;

    BackClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
