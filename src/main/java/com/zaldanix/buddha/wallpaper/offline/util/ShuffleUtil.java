/*
 * On the first getInstance call it lists the copied images folder once and shuffles that list,
 * then gives the same list to every caller until the process ends. The first call must come after
 * CopyDataTask has finished, or the list stays short or empty for good. Callers get the live list,
 * so a change made by one caller is seen by all.
 */
package com.zaldanix.buddha.wallpaper.offline.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The image files that CopyDataTask put in the app's storage, shuffled once and kept for the life
 * of the process, so an index from the grid opens the same file in the viewer.
 */
public class ShuffleUtil {

    private static ShuffleUtil instance;

    private final ArrayList<File> mFiles = new ArrayList<>();

    private ShuffleUtil(Context context) {
        File[] files = new File(context.getFilesDir(), Constants.IMAGE_FOLDER).listFiles();
        // listFiles returns null when the folder is missing or unreadable; the list then stays
        // empty.
        if (files != null) {
            Collections.addAll(mFiles, files);
        }
        Collections.shuffle(mFiles);
    }

    public static synchronized ShuffleUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ShuffleUtil(context);
        }
        return instance;
    }

    public ArrayList<File> getListFiles() {
        return mFiles;
    }
}
