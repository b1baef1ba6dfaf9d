/*
 * The loader and the loaded ad live in static fields, so they outlive this activity, which
 * finishes straight away. The ad arrives later through the listener, and other screens read
 * mInterstitialAd and clickCounterAd. Nothing waits for the load, so the next screen opens before
 * any ad can be ready.
 */
package com.Telsalor.dinosaur;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

/**
 * Launcher. Holds the interstitial state shared by the screens, requests the first interstitial,
 * then opens SecongPage and finishes.
 */
public class MainActivity extends AppCompatActivity {

    /** Taps counted across screens; every second one shows the interstitial. */
    public static int clickCounterAd = 0;
    /**
     * Null until onAdLoaded runs, and still null if every load fails.
     */
    public static InterstitialAd mInterstitialAd = null;
    public static InterstitialAdLoader mInterstitialAdLoader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mInterstitialAdLoader = new InterstitialAdLoader(this);
        // The listener is set before loadAd so that the result of this first request has somewhere
        // to go.
        mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                // A failed load is only logged and not retried here, so mInterstitialAd keeps
                // whatever value it had.
                Log.e("CheckAds", "Failed to load interstitial ad: " + adRequestError.getDescription());
            }
        });
        // The request is built from the interstitial unit ID in resources.
        mInterstitialAdLoader.loadAd(new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build());

        startActivity(new Intent(this, SecongPage.class));
        // Finishing takes the launcher off the back stack, so Back from SecongPage does not return
        // here.
        finish();
    }
}
