/*
 * In the background it lists the assets images folder and writes each missing name into the folder
 * of the same name under getFilesDir(). On the main thread it then calls the listener only when
 * the whole pass succeeded. An IOException ends the loop early and nothing is reported.
 */
package com.zaldanix.buddha.wallpaper.offline.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.zaldanix.buddha.wallpaper.offline.util.Constants;
import com.zaldanix.buddha.wallpaper.offline.util.FileUtil;
import com.zaldanix.buddha.wallpaper.offline.util.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * Copies the bundled images from assets into the app's own storage, leaving files already there,
 * then reports success on the main thread.
 */
public class CopyDataTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "CopyDataTask";

    private Context mContext;
    private CopyDataListener mListener;

    public CopyDataTask(Context context, CopyDataListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File folder = new File(mContext.getFilesDir(), Constants.IMAGE_FOLDER);
        // The result of mkdirs is ignored; it is false whenever the folder already exists, as it
        // does after the first launch.
        folder.mkdirs();
        AssetManager assets = mContext.getAssets();
        try {
            // assets.list gives bare names, so each one is joined to the folder again before it is
            // opened.
            for (String name : assets.list(Constants.IMAGE_FOLDER)) {
                File file = new File(folder, name);
                // Only existence is checked, not content, so a same-named file is kept even if it
                // differs, for example a partial copy left by an earlier failed write.
                if (!file.exists()) {
                    FileUtil.copy(assets.open(Constants.IMAGE_FOLDER + "/" + name), file);
                }
            }
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "copy failed: " + e.getMessage());
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // On false no callback runs at all.
        if (success) {
            mListener.OnCopyDataSuccessful();
        }
    }

    public interface CopyDataListener {
        void OnCopyDataSuccessful();
    }
}
