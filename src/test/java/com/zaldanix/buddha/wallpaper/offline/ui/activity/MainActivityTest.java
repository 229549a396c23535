/*
 * Drives the home screen reached through a normal launch. It covers the grid of shuffled images
 * with its banner, opening the viewer from a cell, and the end-side drawer with its menu items.
 * settle() finishes the drawer's slide by hand because nothing draws frames. choose() wraps the
 * open, tap and close sequence that every menu check uses.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldanix.buddha.wallpaper.offline.R;
import com.zaldanix.buddha.wallpaper.offline.util.Constants;
import com.zaldanix.buddha.wallpaper.offline.util.ShuffleUtil;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

public class MainActivityTest extends AppTest {

    private MainActivity main;
    private DrawerLayout drawer;

    @Before
    public void openHome() {
        // The intent that SplashActivity started is replayed, so MainActivity gets exactly what
        // the launch gave it.
        main = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        // This lets the grid's posted layout work run before any views are read.
        idle();
        drawer = main.findViewById(R.id.drawer_layout);
    }

    @Test
    public void gridShowsEachImageFileWithItsThumbnailAndTheBanner() throws Exception {
        RecyclerView grid = main.findViewById(R.id.rv_image);
        ArrayList<File> files = ShuffleUtil.getInstance(main).getListFiles();
        // Six is the number of bundled images, the same count SplashActivityTest expects.
        assertEquals(6, files.size());
        assertEquals(files.size(), grid.getAdapter().getItemCount());
        // More than one child shows that layout ran and several cells are on screen.
        assertTrue(grid.getChildCount() > 1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // The position comes from the adapter, not the child index, because children are only
            // the visible cells.
            File file = files.get(grid.getChildAdapterPosition(cell));
            assertEquals(colourOf(file), shownColour((ImageView) cell));
        }
        // The stub view never serves an ad, so a listener being set is the only visible sign that
        // the banner load was requested.
        assertNotNull(((PublisherAdView) main.findViewById(R.id.publisherAdView)).getAdListener());
    }

    @Test
    public void tappingACellOpensTheViewerOnTheFileItShows() throws Exception {
        RecyclerView grid = main.findViewById(R.id.rv_image);
        // The second cell is used, and its adapter position is read rather than assumed.
        View cell = grid.getChildAt(1);
        int position = grid.getChildAdapterPosition(cell);
        // The colour is read before the tap, while the cell still shows its image.
        int colour = shownColour((ImageView) cell);
        cell.performClick();
        idle();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check.
        assertEquals(position, intent.getIntExtra(Constants.EXTRA_INTENT_IMAGE_POSITION, -1));
        // The list is copied so that the check below compares contents, not just the instance.
        ArrayList<File> order = new ArrayList<>(ShuffleUtil.getInstance(main).getListFiles());
        ImageShowActivity viewer = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
        assertEquals(order, ShuffleUtil.getInstance(viewer).getListFiles());
        // The file the viewer opens has the colour the tapped cell showed, so the position maps to
        // the same file.
        assertEquals(colour, colourOf(viewer.mImage));
    }

    /**
     * Runs the drawer's slide to its end. Frames would do it on a device; Robolectric draws none.
     */
    private void settle() {
        // Three rounds are taken as enough; each idle lets the clock run on, and computeScroll
        // then moves the drawer toward the end of its slide.
        for (int i = 0; i < 3; i++) {
            idle();
            drawer.computeScroll();
        }
    }

    @Test
    public void menuButtonOpensTheDrawerAndBackClosesItThenLeaves() {
        main.findViewById(R.id.iv_navigation).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));

        // The first back closes the open drawer instead of finishing.
        main.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Opens the drawer, taps the item, checks that the drawer closed and returns what it started.
     */
    private Intent choose(int item) {
        main.findViewById(R.id.iv_navigation).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        main.findViewById(item).performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        // The result is null when the item started nothing, as with about.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerMenuSharesRatesShowsAboutPolicyAndDeveloper() {
        // This is the store_app_url string with this package appended, which both share and rate
        // use.
        String storePage = "https://play.google.com/store/apps/details?id=com.zaldanix.buddha.wallpaper.offline";
        Intent share = choose(R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(storePage, send.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = choose(R.id.menu_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storePage, rate.getDataString());

        Intent policy = choose(R.id.menu_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(main.getString(R.string.privacy_policy_url), policy.getDataString());

        Intent developer = choose(R.id.nav_dev_name);
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Zaldanix", developer.getDataString());

        // About starts no activity; it shows a dialog instead.
        assertEquals(null, choose(R.id.menu_about));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The title is looked up by appcompat's alertTitle id, because this AlertDialog is the
        // support one.
        assertEquals(main.getString(R.string.app_name), ((TextView) about.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The version string is formatted with this build's versionName.
        assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    }
}
