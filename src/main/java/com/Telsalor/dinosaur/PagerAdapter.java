/*
 * Feeds a ViewPager from a list of image URLs. Each page is a fresh ImageView that Picasso fills;
 * it is added to the container on instantiate and removed on destroy, so views exist only for the
 * pages the pager keeps alive. The view itself serves as the page's key object.
 */
package com.Telsalor.dinosaur;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/** WallpaerPagerActivity's pages: one full-screen image per wallpaper URL. */
public class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private final Context context;
    /**
     * The list is kept by reference, and the page count follows its size.
     */
    private final ArrayList<String> imageList;

    public PagerAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // CENTER_CROP fills the whole page and trims the overflow on the longer axis.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(context).load(imageList.get(position)).into(imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view releases the page, and a new one is built if the user swipes back to
        // it.
        container.removeView((View) object);
    }
}
