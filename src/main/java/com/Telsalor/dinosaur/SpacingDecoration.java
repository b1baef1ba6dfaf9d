/*
 * Converts a dp spacing to pixels once and gives every item half of it on all four sides, so two
 * neighbours together leave the full spacing between them.
 */
package com.Telsalor.dinosaur;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing around each item of a grid, given in dp. */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpacing;

    public SpacingDecoration(Context context, float spacingDp) {
        // For example, 8 dp at density 2.0 is 16 px, which halves to 8 px per side. Odd results
        // are rounded, so 5 dp at 1.5 gives 4 px.
        halfSpacing = Math.round(spacingDp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
