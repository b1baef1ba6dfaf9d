/*
 * Inflates activity_secong_page without a parent and looks up each view once by ID into public
 * final fields. The activity can then set getRoot() as its content and reach its views without
 * further lookups. The root is cast to LinearLayout, so inflate throws ClassCastException if the
 * layout's root is of another type.
 */
package com.Telsalor.dinosaur.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Telsalor.dinosaur.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/** View binding for activity_secong_page.xml, written as view binding would generate it. */
public final class ActivitySecongPageBinding {

    private final LinearLayout rootView;
    public final Space SpaceAdsSecondPage;
    public final TextView PrivacyClick;
    public final BannerAdView adContainerView;
    public final FrameLayout frame1;
    public final RecyclerView rcvMain;
    public final TextView textGoMarketSecondPage;
    public final LinearLayout textMore1;

    /**
     * The constructor is private, so instances come only from inflate and always wrap the freshly
     * inflated root.
     */
    private ActivitySecongPageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // An ID that the layout lacks leaves its field null here rather than failing at inflate
        // time.
        SpaceAdsSecondPage = rootView.findViewById(R.id.SpaceAdsSecondPage);
        PrivacyClick = rootView.findViewById(R.id.PrivacyClick);
        adContainerView = rootView.findViewById(R.id.adContainerView);
        frame1 = rootView.findViewById(R.id.frame1);
        rcvMain = rootView.findViewById(R.id.rcvMain);
        textGoMarketSecondPage = rootView.findViewById(R.id.textGoMarketSecondPage);
        textMore1 = rootView.findViewById(R.id.textMore1);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySecongPageBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not applied until the view is
        // attached, for example by setContentView.
        View root = inflater.inflate(R.layout.activity_secong_page, null, false);
        return new ActivitySecongPageBinding((LinearLayout) root);
    }
}
