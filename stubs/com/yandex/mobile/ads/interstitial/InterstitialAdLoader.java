/* Stand-in for the Yandex Mobile Ads SDK, which no registry serves here: the members this app calls, with no ads behind them. */
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;

/** Every load hands a new interstitial to the listener at once. */
public class InterstitialAdLoader {

    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration adRequestConfiguration) {
        if (listener != null) {
            listener.onAdLoaded(new InterstitialAd());
        }
    }
}
