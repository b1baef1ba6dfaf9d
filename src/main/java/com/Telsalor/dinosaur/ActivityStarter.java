/*
 * Starts the given intent from the given activity as is, adding no flags, checks or result
 * handling.
 */
package com.Telsalor.dinosaur;

import android.app.Activity;
import android.content.Intent;

/** Starts a screen from another. */
public final class ActivityStarter {

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
