/*
 * Builds a banner view sized to the screen width in dp, gives it the ad unit ID from resources,
 * attaches it to the supplied layout and then requests an ad.
 */
package com.Telsalor.dinosaur;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

/** Loads a sticky banner across the screen's width into an ad layout. */
public final class AdHelper {

    public static void loadAd(Activity activity, LinearLayout adLayout) {
        // With no layout, no banner is created and no ad is requested.
        if (adLayout == null) return;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        BannerAdView bannerAdView = new BannerAdView(activity);
        // The width is converted to dp: 1080 px at density 3.0 gives 360.
        bannerAdView.setAdSize(BannerAdSize.stickySize(activity, Math.round(metrics.widthPixels / metrics.density)));
        bannerAdView.setAdUnitId(activity.getString(R.string.Banner_Ad_Unit_ID));
        adLayout.addView(bannerAdView);
        bannerAdView.loadAd(new AdRequest.Builder().build());
    }
}
