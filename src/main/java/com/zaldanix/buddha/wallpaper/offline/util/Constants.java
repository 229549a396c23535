/*
 * These are string keys that separate classes must agree on, so changing one here changes both
 * ends at once.
 */
package com.zaldanix.buddha.wallpaper.offline.util;

public class Constants {

    /**
     * Index into ShuffleUtil's list of the image that ImageShowActivity opens on.
     */
    public static final String EXTRA_INTENT_IMAGE_POSITION = "EXTRA_INTENT_IMAGE_POSITION";

    /**
     * Folder of the bundled images, both under assets and in the app's own files.
     */
    public static final String IMAGE_FOLDER = "wallpapers";
}
