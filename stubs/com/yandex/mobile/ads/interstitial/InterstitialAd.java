/* Stand-in for the Yandex Mobile Ads SDK, which no registry serves here: the members this app calls, with no ads behind them. */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.util.Log;

/** Showing logs that the interstitial was shown; there is no ad to draw. */
public class InterstitialAd {

    public void show(Activity activity) {
        Log.i("InterstitialAd", "interstitial shown on " + activity.getClass().getSimpleName());
    }
}
