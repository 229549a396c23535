/*
 * Checks the first launch step on its own. SplashActivity copies every bundled image into the
 * files folder, starts MainActivity and finishes, and a file already in place is not overwritten.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class SplashActivityTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launchCopiesTheImagesThenOpensHomeAndFinishes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This runs the copy's posted result and the hand-off to MainActivity.
        idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        String[] bundled = context.getAssets().list("wallpapers");
        String[] copied = new File(context.getFilesDir(), "wallpapers").list();
        // Neither listing comes in a fixed order, so both are sorted before they are compared.
        Arrays.sort(bundled);
        Arrays.sort(copied);
        assertEquals(6, bundled.length);
        assertArrayEquals(bundled, copied);
    }

    @Test
    public void aFileAlreadyCopiedIsLeftAsItIs() throws Exception {
        File folder = new File(context.getFilesDir(), "wallpapers");
        assertTrue(folder.mkdirs());
        File kept = new File(folder, "wallpaper_1.png");
        // These are bytes the copy would never write, so any overwrite would show.
        Files.write(kept.toPath(), new byte[] {1, 2, 3});

        launch();
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(kept.toPath()));
        // The count is still six, so the kept file took the place of its bundled namesake rather
        // than adding a seventh.
        assertEquals(6, folder.list().length);
    }
}
