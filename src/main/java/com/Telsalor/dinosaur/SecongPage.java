/*
 * Builds a screen that hands 120 image URLs to RecyclerViewAdapter in a three-column grid, with a
 * sticky-size banner ad, a rate-the-app prompt, a link to the developer's store page and a button
 * that opens InfoPage. onCreate sets everything up in a fixed order. It creates the binding and
 * edge-to-edge insets, adds a one-shot layout listener that loads the banner once its container
 * has a width, and sizes a spacer to the banner height. It then sets up AppRate, the click
 * handlers and finally the grid adapter. Interstitial ads are not owned here: showInterstitial and
 * the reload methods read and replace static fields on MainActivity (a click counter, the loaded
 * ad and its loader), so this screen and any other code using those fields share one counter and
 * one ad.
 */
package com.Telsalor.dinosaur;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.Telsalor.dinosaur.databinding.ActivitySecongPageBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    /**
     * Package-private list of image URLs, filled in onCreate and passed to RecyclerViewAdapter as
     * its data; each new activity instance starts with an empty list, so recreating the screen
     * does not duplicate entries.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();
    /**
     * Holds the banner view once the layout callback has loaded it; stays null if the screen is
     * destroyed before the first layout pass, which is why onDestroy checks for null.
     */
    private BannerAdView mediation_banner_yandex = null;
    /**
     * View binding created in onCreate; getAdSize, loadBannerAd and every listener set in onCreate
     * reach views through it, so none of them may run before it is inflated.
     */
    private ActivitySecongPageBinding mBinding;
    private OnClickButtonListener mRateListener; // AppRate holds its listener only weakly

    public SecongPage() {
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySecongPageBinding.inflate(getLayoutInflater());
        View root = mBinding.getRoot();
        setContentView(root);

        // Enable edge-to-edge display
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // With decor fitting turned off, the content draws under the system bars, so this listener
        // pads the top text by the top system-bar inset and the bottom frame by the bottom inset.
        // Example: a 24 px top inset and 48 px bottom inset give textMore1 a top padding of 24 and
        // frame1 a bottom padding of 48. Returning the insets unconsumed lets child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, insets) -> {
            final Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            mBinding.textMore1.setPadding(0, inset.top, 0, 0);
            mBinding.frame1.setPadding(0,0, 0, inset.bottom);
            return insets;
        });

        // The container has no width until the first layout pass, so the banner is loaded from a
        // global layout callback, when getAdSize can read the real width.
        mBinding.adContainerView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removing the listener first makes the load run once; left
                                // attached, every later layout pass would configure and load the
                                // banner again.
                                mBinding.adContainerView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);

                                // Keeps the returned view so onDestroy can release it.
                                mediation_banner_yandex =  loadBannerAd(getAdSize());

                            }
                        });

        // Reserves room for the banner before it loads. Here the container is not yet laid out, so
        // getAdSize falls back to the screen width, and the spacer gets that sticky banner's
        // height in pixels. requestLayout then applies the new height.
        ViewGroup.LayoutParams layoutParams = mBinding.SpaceAdsSecondPage.getLayoutParams();
        layoutParams.height = getAdSize().getHeightInPixels(this);
        mBinding.SpaceAdsSecondPage.requestLayout();

        // AppRate
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(mRateListener = new OnClickButtonListener() {
                    @Override
                    public void onClickButton(int which) {
                        // Only logs the index of the pressed dialog button under this class's
                        // name; the choice has no other effect here.
                        Log.d(SecongPage.class.getName(), Integer.toString(which));
                    }
                })
                .monitor();
        // monitor() above records this launch against the thresholds set in the chain: no waiting
        // period after install, at least three launches, and one day between reminders after
        // Later. This call shows the dialog only when those conditions are met.
        AppRate.showRateDialogIfMeetsConditions(this);

        mBinding.textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                // Pinned to the Play Store app, so that app is asked first to open the developer
                // page.
                intent.setPackage("com.android.vending");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Without the Play Store app, any app that opens web links shows the page.
                    intent.setPackage(null);
                    startActivity(intent);
                }
            }
        });

        mBinding.PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InfoPage on top of this screen; this activity is not finished and stays in
                // the back stack.
                Intent intent = new Intent(SecongPage.this, InfoPage.class);
                startActivity(intent);    }
        });

        // Fills the grid data with 120 URLs, numbered 1 to 120 in order; adding, removing or
        // reordering lines here changes exactly what the adapter receives.
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur1.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur2.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur3.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur4.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur5.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur6.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur7.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur8.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur9.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur10.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur11.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur12.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur13.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur14.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur15.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur16.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur17.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur18.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur19.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur20.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur21.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur22.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur23.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur24.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur25.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur26.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur27.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur28.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur29.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur30.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur31.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur32.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur33.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur34.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur35.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur36.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur37.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur38.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur39.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur40.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur41.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur42.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur43.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur44.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur45.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur46.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur47.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur48.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur49.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur50.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur51.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur52.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur53.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur54.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur55.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur56.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur57.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur58.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur59.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur60.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur61.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur62.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur63.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur64.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur65.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur66.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur67.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur68.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur69.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur70.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur71.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur72.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur73.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur74.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur75.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur76.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur77.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur78.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur79.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur80.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur81.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur82.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur83.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur84.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur85.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur86.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur87.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur88.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur89.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur90.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur91.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur92.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur93.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur94.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur95.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur96.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur97.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur98.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur99.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur100.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur101.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur102.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur103.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur104.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur105.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur106.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur107.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur108.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur109.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur110.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur111.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur112.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur113.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur114.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur115.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur116.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur117.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur118.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur119.jpg");
        imgArrylist.add("https://wallpapers.example/dinosaur/dinosaur120.jpg");

        // Initialize default RecyclerView layout Manager
        mBinding.rcvMain.setLayoutManager(new GridLayoutManager(this, 3));
        // Pass context and list data to RecyclerView adapter
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, imgArrylist);
        // Set recyclerView adapter
        mBinding.rcvMain.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        // Releases the banner's ad and its listener with the screen.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shows the shared interstitial on every second call, counted across everything that
     * increments MainActivity.clickCounterAd. Example: counter 4 becomes 5, which is odd, so
     * nothing happens. The next call makes it 6, the ad is shown if one is loaded, and a fresh
     * load starts. The reload runs even when no ad was ready, so a missing ad gets another load
     * attempt; odd calls start no load.
     */
    public void showInterstitial() {

        MainActivity.clickCounterAd++;

        if (MainActivity.clickCounterAd % 2 == 0) {
            // Show the ad if it's ready
            if (MainActivity.mInterstitialAd != null) {
                MainActivity.mInterstitialAd.show(this);
            }
            reloadInterstitialAds();
        }
    }

    /**
     * Replaces MainActivity's shared loader with one that takes this activity as its context, then
     * starts a load. It is skipped once the activity is destroyed. The listener is set before
     * loadInterstitialAd so the result reaches it.
     */
    public void reloadInterstitialAds() {
        if (!isDestroyed()) {
            MainActivity.mInterstitialAdLoader = new InterstitialAdLoader(this);
            MainActivity.mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                // On success the ad is stored in the shared MainActivity field, where
                // showInterstitial picks it up on its next even count.
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The ad was loaded successfully. Now you can show loaded ad.
                    MainActivity.mInterstitialAd = interstitialAd;
                    Log.e("CheckAds", "InterstitialAD is loaded on SecongPage");
                }

                // A failed load is only logged; MainActivity.mInterstitialAd keeps whatever it
                // held before, and nothing retries until the next reload.
                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    // Ad failed to load with AdRequestError.
                    Log.e("CheckAds", "Failed to load interstitial ad: " + adRequestError.getDescription());
                }
            });

            loadInterstitialAd();
        } else {
            Log.e("CheckAds", "SecongPage is destroyed, not loading the interstitial ad");
        }
    }

    /**
     * Requests an interstitial with the ad unit ID from string resources. The result arrives later
     * through the listener set in reloadInterstitialAds, not as a return value. Does nothing when
     * the shared loader is null.
     */
    public void loadInterstitialAd() {
        if (MainActivity.mInterstitialAdLoader != null) {
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build();
            MainActivity.mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * Computes the banner size from the container width, converted to density-independent units.
     * Example: a width of 1080 px at density 2.75 gives 1080 / 2.75 = 392.7, rounded to 393, so a
     * sticky size for width 393 is requested.
     */
    private BannerAdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();

        float widthPixels = mBinding.adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (widthPixels == 0) {
            // A width of 0 means no layout pass has happened yet, as when onCreate sizes the
            // spacer, so the full screen width in pixels is used instead.
            widthPixels = outMetrics.widthPixels;
        }

        int adWidth = Math.round(widthPixels / outMetrics.density);

        // Get the sticky ad size for that width.
        return BannerAdSize.stickySize(this, adWidth);
    }

    /**
     * Configures the banner view that already sits in the layout, rather than creating one, and
     * starts loading it. Size and unit ID are set before loadAd. Returns that same view so the
     * caller can keep it for onDestroy.
     */
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Set the ad size and ad unit ID on the banner view.
        final BannerAdView bannerAdView = mBinding.adContainerView;
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));

        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // A load can finish after the screen is gone; in that case the banner is destroyed
                // here instead of being kept with a finished activity.
                if (isDestroyed()) {
                    if (mediation_banner_yandex != null) {
                        // Destroy the Banner ad.
                        mediation_banner_yandex.destroy();
                    }
                }
            }

            // Failures, clicks and impressions are not handled, so after a failed load the
            // container stays empty and no new request is made.
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        });

        // Create an AdRequest to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        return bannerAdView;
    }
}
