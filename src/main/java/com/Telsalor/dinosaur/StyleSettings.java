package com.Telsalor.dinosaur;

import android.content.Context;
import android.preference.PreferenceManager;

/** The index screens' layout style, from the app's settings: 0 list, 1 grid (the default). */
public final class StyleSettings {

    public static int getLayoutStyle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("layout_style", 1);
    }
}
