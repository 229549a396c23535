// Test-only placeholder for an Android 16 class: Robolectric 4.18.1's ShadowWallpaperManager names
// it in its methods, and the SDK 35 runtime lacks it, so WallpaperManager can't load without it.
package android.app.wallpaper;

/**
 * Nothing here but the name, which is all class loading needs.
 */
public class WallpaperDescription {
}
