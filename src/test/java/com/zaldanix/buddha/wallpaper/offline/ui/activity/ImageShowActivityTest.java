/*
 * Exercises the full-screen viewer opened at position 1 after a normal launch. It covers paging,
 * sharing through the FileProvider, and saving to Pictures with and without the storage
 * permission. It also covers setting the home, lock or both wallpapers, back handling and a
 * deleted file. Results are checked against ShuffleUtil's list, the saved copy, the shadow
 * WallpaperManager's bitmaps, toasts, the loading dialog and the feature bar's visibility.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.zaldanix.buddha.wallpaper.offline.R;
import com.zaldanix.buddha.wallpaper.offline.util.Constants;
import com.zaldanix.buddha.wallpaper.offline.util.ShuffleUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

public class ImageShowActivityTest extends AppTest {

    /**
     * This is the only permission the save needs, in array form to match the request and the
     * result call.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ImageShowActivity viewer;
    private ArrayList<File> files;

    @Before
    public void openViewer() {
        // launch runs first so that the files exist and ShuffleUtil is filled before the viewer
        // asks for the list.
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShowActivity.class);
        // With position 1, files.get(1) is the image the viewer opens on, as the share and
        // wallpaper checks assume.
        viewer = Robolectric.buildActivity(ImageShowActivity.class, intent.putExtra(Constants.EXTRA_INTENT_IMAGE_POSITION, 1)).setup().get();
        // This is the very list the viewer indexes, because ShuffleUtil keeps one list per
        // process.
        files = ShuffleUtil.getInstance(viewer).getListFiles();
    }

    private void click(int id) {
        // performClick runs the handler at once; idle then lets posted work and task results land.
        viewer.findViewById(id).performClick();
        idle();
    }

    private File saved(File image) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // This mirrors the target path in FileUtil.saveImageToExternal, so a change there must be
        // made here as well.
        return new File(new File(pictures, viewer.getString(R.string.app_name)), image.getName());
    }

    private int visibility(int id) {
        return viewer.findViewById(id).getVisibility();
    }

    @Test
    public void pagingMakesThatPageTheCurrentImage() {
        ViewPager pager = viewer.findViewById(R.id.pager);
        // There is one page for each file in the shuffled list.
        assertEquals(files.size(), pager.getAdapter().getCount());
        // No idle follows, so the viewer must update mImage at once on the page change.
        pager.setCurrentItem(4);
        // assertSame checks the object, not just the path, because the viewer takes it from the
        // shared list.
        assertSame(files.get(4), viewer.mImage);
    }

    @Test
    public void shareSendsTheCurrentFileThroughTheFileProvider() throws Exception {
        click(R.id.btn_share);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.zaldanix.buddha.wallpaper.offline", uri.getAuthority());
        // Reading back through the resolver shows the URI maps to files.get(1), the opening image.
        try (InputStream in = viewer.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(files.get(1).toPath()), in.readAllBytes());
        }
    }

    @Test
    public void saveAsksForStorageAndSavesOnlyWhenGranted() throws Exception {
        // Robolectric starts with the permission not granted, so this first click only asks for
        // it.
        click(R.id.btn_save);
        ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // The result is fed in by hand, because Robolectric shows no permission dialog.
        viewer.onRequestPermissionsResult(request.requestCode, STORAGE, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertFalse(saved(viewer.mImage).exists());
        // Denying shows no loading dialog; the result is still null because no dialog has been
        // made in this test.
        assertNull(ShadowDialog.getLatestDialog());

        click(R.id.btn_save);
        // The first request's code is reused, so the viewer must use the same code on every
        // request.
        viewer.onRequestPermissionsResult(request.requestCode, STORAGE, new int[] {PackageManager.PERMISSION_GRANTED});
        // This is checked before idle(): while the save's posted completion waits, the loading
        // dialog shows and the feature bar is hidden.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(View.GONE, visibility(R.id.featurebar));
        idle();

        File copy = saved(viewer.mImage);
        assertArrayEquals(Files.readAllBytes(viewer.mImage.toPath()), Files.readAllBytes(copy.toPath()));
        // get(0) is the first broadcast in this test, the request for the media scanner to pick up
        // the new copy.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getPath(), scan.getData().getPath());
        assertEquals(viewer.getString(R.string.success_save_image), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.featurebar));
        assertFalse(loading.isShowing());
    }

    @Test
    public void saveWithStorageAlreadyGrantedSavesAtOnce() throws Exception {
        // Because the permission is granted beforehand, the click has to save without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        click(R.id.btn_save);
        // Null means no permission request was made in this test.
        assertNull(shadowOf(viewer).getLastRequestedPermission());
        assertArrayEquals(Files.readAllBytes(viewer.mImage.toPath()), Files.readAllBytes(saved(viewer.mImage).toPath()));
    }

    /**
     * Opens the wallpaper sheet, taps one of its buttons and checks that the sheet closed, the
     * success toast appeared and the feature bar returned.
     */
    private void setAs(int button) {
        click(R.id.btn_wallpaper);
        assertEquals(View.VISIBLE, visibility(R.id.wallpaper_bottom_sheet));
        assertEquals(View.GONE, visibility(R.id.featurebar));
        // The reset ensures the toast checked below can only come from this set.
        ShadowToast.reset();
        click(button);
        assertEquals(View.GONE, visibility(R.id.wallpaper_bottom_sheet));
        assertEquals(viewer.getString(R.string.success_set), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.featurebar));
        // The loading dialog has been closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private int wallpaperColour(int which) {
        // This reads the shadow's stored bitmap for one slot, whose corner pixel is compared with
        // colourOf.
        return shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(which).getPixel(0, 0);
    }

    @Test
    public void setWallpaperSetsHomeLockOrBoth() throws Exception {
        ViewPager pager = viewer.findViewById(R.id.pager);
        setAs(R.id.btn_home);
        assertEquals(colourOf(files.get(1)), wallpaperColour(WallpaperManager.FLAG_SYSTEM));
        // Setting home alone leaves the lock slot empty.
        assertNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_LOCK));

        pager.setCurrentItem(2);
        setAs(R.id.btn_lock);
        assertEquals(colourOf(files.get(2)), wallpaperColour(WallpaperManager.FLAG_LOCK));
        // Home still holds files.get(1), so setting lock wrote only the lock slot.
        assertEquals(colourOf(files.get(1)), wallpaperColour(WallpaperManager.FLAG_SYSTEM));

        pager.setCurrentItem(3);
        setAs(R.id.btn_home_lock);
        assertEquals(colourOf(files.get(3)), wallpaperColour(WallpaperManager.FLAG_SYSTEM));
        // HOME_AND_LOCK put files.get(3) into both slots.
        assertEquals(colourOf(files.get(3)), wallpaperColour(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void backClosesTheSheetFirstThenLeaves() {
        click(R.id.btn_wallpaper);
        // The first back only closes the open sheet.
        viewer.onBackPressed();
        assertEquals(View.GONE, visibility(R.id.wallpaper_bottom_sheet));
        assertEquals(View.VISIBLE, visibility(R.id.featurebar));
        assertFalse(viewer.isFinishing());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());

        // This viewer is built without the position extra and relies on the list already filled in
        // openViewer; it checks the back button on its own.
        ImageShowActivity other = Robolectric.buildActivity(ImageShowActivity.class).setup().get();
        other.findViewById(R.id.btn_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void aMissingFileIsLoggedAndNeitherSavedNorSet() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        File image = viewer.mImage;
        // Once the current image is deleted, both the save copy and the wallpaper stream throw
        // FileNotFoundException.
        assertTrue(image.delete());

        click(R.id.btn_save);
        assertFalse(saved(image).exists());
        assertEquals(viewer.getString(R.string.error_save_image), ShadowToast.getTextOfLatestToast());
        // An error entry under the viewer's tag shows the failure was logged as well as shown in a
        // toast.
        assertTrue(ShadowLog.getLogsForTag(viewer.TAG).stream().anyMatch(log -> log.type == Log.ERROR));
        assertEquals(View.VISIBLE, visibility(R.id.featurebar));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowToast.reset();
        // performClick fires even though the sheet was not opened, so the home button runs
        // straight away.
        click(R.id.btn_home);
        assertNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // There is no toast, because SetWallpaperTask reports nothing on failure; the literal tag
        // below must match its TAG.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowLog.getLogsForTag("SetWallpaperTask").isEmpty());
    }
}
