package com.Telsalor.dinosaur;

import android.app.Activity;
import android.content.Intent;

/** How a photo becomes the wallpaper. */
public final class WallpaperHelper {

    /** The "set as" chooser lets the user pick the app that sets the wallpaper. */
    public static boolean useChooser() {
        return true;
    }

    /**
     * Whether a failed "set as" chooser opens the system wallpaper picker. It does not: the photo
     * is then set directly with WallpaperManager.
     */
    public static boolean hasFallback() {
        return false;
    }

    public static void openFallback(Activity activity) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
    }
}
