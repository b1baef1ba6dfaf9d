/*
 * Runs as a Runnable, for example on ImageCache's executor. It reads the asset's bounds, picks a
 * power-of-two sample size from the view's layout width, decodes the image, stores the drawable in
 * the shared cache, then posts to the main thread to set it. The image appears only if the view
 * carries the path as its tag when the post runs.
 */
package com.Telsalor.dinosaur;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset to thumbnail size, caches it, and shows it on the view only while the view's
 * tag still holds that path (a recycled view has moved on), then clears the tag.
 */
public class ThumbnailTask implements Runnable {

    private final ImageView imageView;
    private final String path;

    public ThumbnailTask(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = imageView.getContext().getAssets().open(path)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // The layout width is the target edge. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 all
            // become 1, which lets the loop below sample as far as the image allows.
            int size = Math.max(imageView.getLayoutParams().width, 1);
            options.inSampleSize = 1;
            // Keeps doubling the sample while the shorter side, divided by the next sample, still
            // reaches the target. For a 1000x800 image in a 200 px view: 800/2 = 400 and 800/4 =
            // 200 both pass, 800/8 = 100 stops, so the sample is 4 and the decoded bitmap is
            // 250x200.
            while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // The asset is opened again because the first pass consumed the previous stream.
            try (InputStream in = imageView.getContext().getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            // A missing or unreadable asset ends the task quietly. Nothing is cached, so the next
            // getDrawable for this path queues a new task.
            return;
        }
        // decodeStream returns null for data it cannot decode.
        if (bitmap == null) return;
        final BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
        // The drawable is cached before the tag check, so the decode is kept even when this view
        // has moved on to another path.
        ImageCache.getInstance(imageView.getContext()).put(path, drawable);
        imageView.post(new Runnable() {
            @Override
            public void run() {
                if (path.equals(imageView.getTag())) {
                    imageView.setImageDrawable(drawable);
                    imageView.setTag(null);
                }
            }
        });
    }
}
