// Test stand-in for an SDK 36 class that Robolectric 4.18.1 needs on SDK 35.
package android.app.wallpaper;

/**
 * Test stand-in: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which SDK 35
 * lacks, and can't load without it. Nothing uses it on SDK 35.
 */
public class WallpaperDescription {
}
