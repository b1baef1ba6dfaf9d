package com.Telsalor.dinosaur;

import android.util.Log;

/** Records the app's events in the log. */
public final class Analytics {

    public static void trackEvent(String category, String action, String label) {
        Log.i("Analytics", category + " / " + action + " / " + label);
    }
}
