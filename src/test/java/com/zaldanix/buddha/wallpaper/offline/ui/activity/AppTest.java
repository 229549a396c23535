/*
 * The activity tests extend this class. Its @Before makes AsyncTasks run inline and resets state
 * that lasts for the process. Its static helpers drive the main looper and compare images by pixel
 * colour. Subclasses begin with launch(), which runs SplashActivity, so the bundled images are in
 * the files folder before ShuffleUtil first lists them.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.zaldanix.buddha.wallpaper.offline.util.ShuffleUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * Starts each test as the launcher starts the app, with AsyncTasks run in place so the main looper
 * alone decides when their results land. Native graphics decode the images for real, so a view's
 * colour tells which file it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Before
    public void setUpApp() throws Exception {
        // Runnable::run does each doInBackground at once on the calling thread; onPostExecute is
        // still posted to the main looper, which idle() drains.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // ShuffleUtil keeps its list, and FileProvider its roots, for the process; each test has
        // its own files folder.
        Field instance = ShuffleUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the static set to null, the next getInstance lists and shuffles this test's own
        // folder.
        instance.set(null, null);
        // FileProvider caches one path strategy per authority; the cache is cleared so share URIs
        // resolve under this test's files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Runs the main looper's work for the next second: posted results, delays and animations.
     */
    static void idle() {
        // This moves the looper clock ahead by one second and runs whatever falls due; work
        // delayed longer stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Waits for Glide, which decodes on its own threads, to put an image into the view, and
     * returns the colour at its centre.
     */
    static int shownColour(ImageView view) throws InterruptedException {
        // It makes up to 100 tries of 50 ms, about five seconds; if no image arrives by then,
        // getBitmap below throws on the null drawable.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre of the view is compared against colourOf, which reads the file's corner, so
        // the check relies on each image being one flat colour.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int colourOf(File file) {
        return BitmapFactory.decodeFile(file.getPath()).getPixel(0, 0);
    }

    /**
     * Launches SplashActivity, lets the copy finish and returns the intent it started.
     */
    static Intent launch() {
        // setup() runs create, start and resume, which begins the copy that idle() then lets
        // finish.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The calling test fails if the splash started anything other than MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
