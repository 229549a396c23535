/*
 * doInBackground opens the file, picks which wallpaper slots to write from the WallpaperType and
 * hands the stream to WallpaperManager. onPostExecute calls the listener only for a true result.
 * Build the task with every argument and execute it once, as AsyncTask allows. An IOException,
 * such as a missing file, is logged under this tag and gives no callback.
 */
package com.zaldanix.buddha.wallpaper.offline.task;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.zaldanix.buddha.wallpaper.offline.util.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sets an image file as wallpaper off the main thread, then reports success on the main thread. A
 * failure is only logged.
 */
public class SetWallpaperTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "SetWallpaperTask";

    public enum WallpaperType {
        HOME, LOCK, HOME_AND_LOCK
    }

    private WallpaperType mType;
    private Context mContext;
    private File mFile;
    private SetWallpaperListener mListener;

    public SetWallpaperTask(WallpaperType type, Context context, File file, SetWallpaperListener listener) {
        mType = type;
        mContext = context;
        mFile = file;
        mListener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        WallpaperManager manager = WallpaperManager.getInstance(mContext);
        // try-with-resources closes the stream whether or not the wallpaper is set; a missing file
        // throws FileNotFoundException here and is caught below.
        try (InputStream in = new FileInputStream(mFile)) {
            // The slot flags exist only from API 24 (N); before that there is one wallpaper and
            // mType is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Both slots is the default, so HOME_AND_LOCK keeps both; for example LOCK narrows
                // which to FLAG_LOCK alone.
                int which = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                if (mType == WallpaperType.HOME) {
                    which = WallpaperManager.FLAG_SYSTEM;
                } else if (mType == WallpaperType.LOCK) {
                    which = WallpaperManager.FLAG_LOCK;
                }
                // A null crop hint uses the whole image, and true lets the system back the
                // wallpaper up.
                manager.setStream(in, null, true, which);
            } else {
                manager.setStream(in);
            }
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "set wallpaper failed: " + e.getMessage());
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            mListener.OnSetWallpaperSuccess();
        }
    }

    public interface SetWallpaperListener {
        void OnSetWallpaperSuccess();
    }
}
