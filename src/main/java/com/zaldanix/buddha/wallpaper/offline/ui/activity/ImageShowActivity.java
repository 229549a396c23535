/*
 * Full-screen viewer that pages through the image files listed by ShuffleUtil, starting at the
 * position given in the launching intent, and acts on whichever image is current. mImage holds
 * that current file: onCreate sets it, PageChangeListener updates it, and the share, save and
 * wallpaper helpers in this package all read it. The feature bar and the wallpaper bottom sheet
 * take turns on screen; an action hides the bar, and the save task or wallpaper listener shows it
 * again when the work ends. Saving first asks EasyPermissions for write access to external
 * storage, then shows a spinner and starts the save after a short delay.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldanix.buddha.wallpaper.offline.R;
import com.zaldanix.buddha.wallpaper.offline.ads.AdsManager;
import com.zaldanix.buddha.wallpaper.offline.task.SetWallpaperTask;
import com.zaldanix.buddha.wallpaper.offline.ui.adapter.ImagePagerAdapter;
import com.zaldanix.buddha.wallpaper.offline.util.Constants;
import com.zaldanix.buddha.wallpaper.offline.util.LogUtil;
import com.zaldanix.buddha.wallpaper.offline.util.ShuffleUtil;
import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ImageShowActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Simple class name used as the log tag; SaveImageTask also logs under it.
     */
    final String TAG = this.getClass().getSimpleName();
    /**
     * Request code passed to EasyPermissions when asking for storage write access.
     */
    private final int WRITE_EXTERNAL_STORAGE_PERM = 123;

    /**
     * Package-private so listeners and tasks can hide it during an action and show it again when
     * the action finishes.
     */
    LinearLayout mFeaturebar;
    private ImageView mBtnBack, mBtnShare, mBtnSave, mBtnWallpaper, mBtnEdit, mBtnLike;
    private TextView mBtnDownload, mBtnSetWallpaper;
    private ViewPager mPager;

    private LinearLayout mHomeScreen, mLockScreen, mHomeAndLock;


    /**
     * Package-private so the click listeners can show or hide it; only WallpaperClickListener
     * shows it, and only on API N or later.
     */
    LinearLayout mWallpaperBottomSheet;

    /**
     * Image that every action applies to, kept in step with the pager by PageChangeListener.
     */
    File mImage;
    /**
     * Same list that is given to the pager adapter, so a page position indexes it directly.
     */
    ArrayList<File> mImages;

    private ProgressDialog mProgressDialog;

    /**
     * Set to this activity in onCreate; the helpers use it for toasts, broadcasts and starting the
     * share chooser.
     */
    Context mContext;

    @Override
    public void onBackPressed() {
        // Back first closes an open wallpaper sheet and restores the feature bar; the activity is
        // left only when the sheet is not visible.
        if (mWallpaperBottomSheet.getVisibility() == View.VISIBLE) {
            mWallpaperBottomSheet.setVisibility(View.GONE);
            mFeaturebar.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_show_image);

        mContext = this;

        // Loads the banner into the ad_view slot of the layout with a default AdListener.
        AdsManager.getInstance(this).showBannerAd (findViewById(R.id.ad_view), new AdListener());

        mPager = findViewById(R.id.pager);
        mFeaturebar = findViewById(R.id.featurebar);
        mBtnBack = findViewById(R.id.btn_back);
        mBtnWallpaper = findViewById(R.id.btn_wallpaper);
        mBtnShare = findViewById(R.id.btn_share);
        mBtnSave = findViewById(R.id.btn_save);

        mWallpaperBottomSheet = findViewById(R.id.wallpaper_bottom_sheet);
        mHomeScreen = findViewById(R.id.btn_home);
        mLockScreen = findViewById(R.id.btn_lock);
        mHomeAndLock = findViewById(R.id.btn_home_lock);

        // Created once here; showLoading and hideLoading reuse it for both the save and the
        // wallpaper work.
        mProgressDialog = new ProgressDialog(this);

        setupFeatureBar();

        setupBottomSheet();

        // Page to open first. It defaults to 0 when the intent carries no position and must be a
        // valid index into the list loaded below.
        int position = getIntent().getIntExtra(Constants.EXTRA_INTENT_IMAGE_POSITION, 0);

        // Load all images
        mImages = ShuffleUtil.getInstance(this).getListFiles();

        // Load the selected image
        mImage = mImages.get(position);

        mPager.setAdapter(new ImagePagerAdapter(this, mImages));

        mPager.setCurrentItem(position);

        // Added after the first setCurrentItem, which is why mImage is set by hand above; from
        // here on each page selection updates it.
        mPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Wires the four feature-bar buttons; each listener keeps a reference to this activity and
     * calls back into it.
     */
    public void setupFeatureBar () {

        mBtnBack.setOnClickListener(new BackClickListener(this));

        mBtnShare.setOnClickListener(new ShareClickListener(this));

        mBtnSave.setOnClickListener(new SaveClickListener(this));

        mBtnWallpaper.setOnClickListener(new WallpaperClickListener(this));
    }

    /**
     * Request permission to save image
     */
    final void requirePermissionsToSaveImage () {
        // If the permission is already held, the save starts at once. Otherwise EasyPermissions
        // asks with the rationale string, and the answer comes back through
        // onRequestPermissionsResult to onPermissionsGranted or onPermissionsDenied.
        String[] perms = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            LogUtil.i(TAG, "has permission");
            saveImage();
        } else {
            LogUtil.i(TAG, "request permisison");
            EasyPermissions.requestPermissions(this, getString(R.string.write_file_permission), WRITE_EXTERNAL_STORAGE_PERM, perms);
        }
    }

    /**
     * Save image to external storage
     */
    private void saveImage() {
        // The bar stays hidden until SaveImageTask.onPostExecute shows it again. The save is
        // posted 500 ms after the spinner appears, on the looper of the thread that calls this
        // method.
        mFeaturebar.setVisibility(View.GONE);
        showLoading(getString(R.string.desc_save_image));
        new Handler().postDelayed(new SaveImageRunnable(this), 500);
    }

    /**
     * Runs SetWallpaperTask on the current mImage with the bar hidden and the spinner showing;
     * WallpaperSetListener restores both on success.
     */
    void setWallpaper(SetWallpaperTask.WallpaperType type) {
        mFeaturebar.setVisibility(View.GONE);
        showLoading(getString(R.string.desc_set_wallpaper));
        new SetWallpaperTask(type, mContext, mImage, new WallpaperSetListener(this)).execute();
    }

    /**
     * Wires the three wallpaper-target options; each one hides the sheet and then calls
     * setWallpaper with its own type.
     */
    private void setupBottomSheet () {

        mHomeScreen.setOnClickListener(new HomeScreenClickListener(this));

        mLockScreen.setOnClickListener(new LockScreenClickListener(this));

        mHomeAndLock.setOnClickListener(new HomeAndLockClickListener(this));
    }

    // Progress dialog
    private void showLoading (@NonNull String msg) {
        // The spinner cannot be cancelled, so it stays until hideLoading is called.
        if (mProgressDialog != null) {
            LogUtil.i(TAG, "showLoading");
            mProgressDialog.setMessage(msg);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    /**
     * Called by SaveImageTask and WallpaperSetListener once their work ends.
     */
    protected final void hideLoading () {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Permission callback
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {
        // A denial only logs; saveImage never ran, so the feature bar is still visible and nothing
        // needs restoring.
        LogUtil.i(TAG, "permision denied");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtil.i(TAG, "permision granted");
        // After a granted request, the save goes on just as if the permission had already been
        // held.
        saveImage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to EasyPermissions, which passes it on to the two callbacks
        // above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
