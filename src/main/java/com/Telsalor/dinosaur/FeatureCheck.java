package com.Telsalor.dinosaur;

/** Features that a build of the app can turn off. */
public final class FeatureCheck {

    /** Setting a photo as wallpaper is on in this app. */
    public static boolean isWallpaperDisabled() {
        return false;
    }
}
