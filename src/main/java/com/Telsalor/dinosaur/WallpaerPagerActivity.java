/*
 * Shows a pager over a list of image URLs taken from the starting intent, opened at the requested
 * position, with a sticky-size banner ad, a link to the developer's store page and a back button.
 * Banner and insets handling follow the same steps as SecongPage: a one-shot layout listener loads
 * the banner once its container has a width, a spacer is sized to the banner height up front, and
 * onDestroy releases the banner. The intent supplies a "list" string-array extra and an optional
 * int "pos".
 */
package com.Telsalor.dinosaur;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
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

import com.Telsalor.dinosaur.databinding.ActivityWallpaerPagerBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {

    /**
     * Replaced in onCreate by the list from the "list" extra, so the empty list created here is
     * not what the pager uses.
     */
    ArrayList<String> allImageList = new ArrayList<>();
    /**
     * Page to open first, read from the "pos" extra; 0 when the extra is absent.
     */
    int pos;
    private BannerAdView mediation_banner_yandex = null;
    private ActivityWallpaerPagerBinding mBinding;

    public WallpaerPagerActivity() {
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWallpaerPagerBinding.inflate(getLayoutInflater());
        View root = mBinding.getRoot();
        setContentView(root);

        // Enable edge-to-edge display
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // Pads textMore2 by the top system-bar inset and frame2 by the bottom one, since
        // edge-to-edge drawing puts content under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, insets) -> {
            final Insets inset = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            mBinding.textMore2.setPadding(0, inset.top, 0, 0);
            mBinding.frame2.setPadding(0,0, 0, inset.bottom);
            return insets;
        });

        mBinding.adContainerView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Detached first so the banner is configured and loaded only once.
                                mBinding.adContainerView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);

                                mediation_banner_yandex =  loadBannerAd(getAdSize());

                            }
                        });

        // Sizes the spacer before layout, so getAdSize uses the screen width here; the real load
        // waits for the layout callback above.
        ViewGroup.LayoutParams layoutParams = mBinding.spaceAdFullWallpaper.getLayoutParams();
        layoutParams.height = getAdSize().getHeightInPixels(this);
        mBinding.spaceAdFullWallpaper.requestLayout();

        pos = getIntent().getIntExtra("pos", 0);
        // getStringArrayListExtra returns null when the extra is missing, and that value goes
        // straight to PagerAdapter.
        allImageList = getIntent().getStringArrayListExtra("list");
        PagerAdapter pagerAdapter = new PagerAdapter(WallpaerPagerActivity.this, allImageList);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // The adapter must be set before setCurrentItem, which then jumps to pos; for example, pos
        // 5 opens the sixth page.
        mBinding.viewPager.setCurrentItem(pos);

        mBinding.textButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                // Targets the store app first; the catch below clears the package so another app
                // can open the web page.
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

        mBinding.linerImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts like the system back action, normally returning to the screen that opened
                // this one.
                onBackPressed();
            }
        });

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
     * Same conversion as in SecongPage: the container width in pixels, or the screen width before
     * layout, divided by density and rounded to whole dp. Example: 720 px at density 2.0 gives
     * 360.
     */
    private BannerAdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        float widthPixels = mBinding.adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (widthPixels == 0) {
            widthPixels = displayMetrics.widthPixels;
        }

        int adWidth = Math.round(widthPixels / displayMetrics.density);

        // Get the sticky ad size for that width.
        return BannerAdSize.stickySize(this, adWidth);
    }

    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // Set the ad size and ad unit ID on the banner view.
        final BannerAdView bannerAdView = mBinding.adContainerView;
        bannerAdView.setAdSize(adSize);
        bannerAdView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));

        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Destroys a banner whose load completed after this activity was destroyed.
                if (isDestroyed()) {
                    if (mediation_banner_yandex != null) {
                        // Destroy the Banner ad.
                        mediation_banner_yandex.destroy();
                    }
                }
            }

            // Failures, clicks and impressions are left unhandled.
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
