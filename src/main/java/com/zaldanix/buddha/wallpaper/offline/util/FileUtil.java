/*
 * Copies image bytes in two ways. The static copy turns a stream into a file, as CopyDataTask uses
 * it. An instance method puts a copy into a Pictures folder named by the app_name string.
 * getInstance builds a new object on each call, and that object holds only the context it needs
 * for that string.
 */
package com.zaldanix.buddha.wallpaper.offline.util;

import android.content.Context;
import android.os.Environment;

import com.zaldanix.buddha.wallpaper.offline.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    private Context mContext;

    private FileUtil(Context context) {
        mContext = context;
    }

    public static FileUtil getInstance(Context context) {
        return new FileUtil(context);
    }

    /**
     * Copies the image into a folder named after the app under the public Pictures directory.
     *
     * @return the path of the copy
     */
    public String saveImageToExternal(File image) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), mContext.getString(R.string.app_name));
        // The result of mkdirs is ignored; if the folder really could not be made, the
        // FileOutputStream in copy throws instead.
        folder.mkdirs();
        // Because the copy keeps the source's name, saving the same image again overwrites the
        // earlier copy.
        File target = new File(folder, image.getName());
        // The stream opened here is closed by copy, which owns it from this point; a missing image
        // throws FileNotFoundException before copy starts.
        copy(new FileInputStream(image), target);
        return target.getAbsolutePath();
    }

    /**
     * Writes the stream to the file and closes the stream.
     */
    public static void copy(InputStream in, File target) throws IOException {
        // Naming in as a resource closes it along with out, even when a read or write throws.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                // Only the bytes actually read are written, since the last read may fill only part
                // of the buffer.
                out.write(buffer, 0, read);
            }
        }
    }
}
