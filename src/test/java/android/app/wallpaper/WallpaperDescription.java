package android.app.wallpaper;

/**
 * Android 16's class, named in a method signature of Robolectric 4.18.1's WallpaperManager shadow:
 * on SDK 35 that shadow fails to load without it (NoClassDefFoundError). The name alone is needed.
 */
public final class WallpaperDescription {
}
