/*
 * Inflates activity_wallpaer_pager on its own and resolves each view by ID once into public final
 * fields, for use after getRoot() becomes the content view. inflate casts the root to LinearLayout
 * and throws ClassCastException if the layout's root tag is of another type. The fields are filled
 * in the constructor and never reassigned.
 */
package com.Telsalor.dinosaur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.Telsalor.dinosaur.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/** View binding for activity_wallpaer_pager.xml, written as view binding would generate it. */
public final class ActivityWallpaerPagerBinding {

    private final LinearLayout rootView;
    public final BannerAdView adContainerView;
    public final FrameLayout frame2;
    public final LinearLayout linerImageBack;
    public final Space spaceAdFullWallpaper;
    public final TextView textButton2;
    public final LinearLayout textMore2;
    public final ViewPager viewPager;

    /**
     * Reached only through inflate, so rootView is always the layout inflated there.
     */
    private ActivityWallpaerPagerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the root's whole tree; an ID the layout does not contain leaves its
        // field null with no error at this point.
        adContainerView = rootView.findViewById(R.id.adContainerView);
        frame2 = rootView.findViewById(R.id.frame2);
        linerImageBack = rootView.findViewById(R.id.linerImageBack);
        spaceAdFullWallpaper = rootView.findViewById(R.id.spaceAdFullWallpaper);
        textButton2 = rootView.findViewById(R.id.textButton2);
        textMore2 = rootView.findViewById(R.id.textMore2);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWallpaerPagerBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's layout params from the XML take effect only once the
        // root is attached to a window.
        View root = inflater.inflate(R.layout.activity_wallpaer_pager, null, false);
        return new ActivityWallpaerPagerBinding((LinearLayout) root);
    }
}
