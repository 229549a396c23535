/*
 * Shares the image now on screen through the system chooser, passing the file as a FileProvider
 * content URI instead of a raw path.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    private ImageShowActivity activity;
    ShareClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Share current image
        Intent share = new Intent(Intent.ACTION_SEND);
        // Lets the receiving app read the content URI without holding storage permission itself.
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under that provider's configured paths, or getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(activity.mContext, "com.zaldanix.buddha.wallpaper.offline", activity.mImage);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        activity.mContext.startActivity(Intent.createChooser(share, ""));
    }
}
