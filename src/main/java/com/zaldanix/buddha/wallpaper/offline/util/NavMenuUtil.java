/*
 * Builds and starts the intents behind the drawer items. Share and rate use the store_app_url
 * string with the package name appended, the policy and developer items open URL strings, and
 * about shows a dialog with the version. getInstance returns a new object on each call. Its
 * context must be one that can start activities, and about needs an activity for its dialog.
 */
package com.zaldanix.buddha.wallpaper.offline.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.zaldanix.buddha.wallpaper.offline.R;

/**
 * The drawer menu's actions. Intents start from the context handed to getInstance.
 */
public class NavMenuUtil {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;

    private NavMenuUtil(Context context) {
        mContext = context;
    }

    public static NavMenuUtil getInstance(Context context) {
        return new NavMenuUtil(context);
    }

    private String storeLink() {
        // This is plain concatenation, so store_app_url must end where the package name begins,
        // for example with the id= query key.
        return mContext.getString(R.string.store_app_url) + mContext.getPackageName();
    }

    private void view(String url) {
        // Uri.parse does not check the string; if no app handles the intent, startActivity throws
        // ActivityNotFoundException to the caller.
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, storeLink());
        // A chooser titled by share_app lets the user pick the target app every time.
        mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.share_app)));
    }

    public void rate() {
        view(storeLink());
    }

    public void about(FragmentActivity activity) {
        // If the lookup fails this stays empty, and the dialog shows the version text with a blank
        // number.
        String version = "";
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "no package info: " + e.getMessage());
        }
        // The dialog is built on the activity rather than mContext because a dialog needs a
        // window; the null listener makes OK only dismiss it.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void privatePolicy() {
        view(mContext.getString(R.string.privacy_policy_url));
    }

    public void go_to_store() {
        view(mContext.getString(R.string.developer_url));
    }
}
