/*
 * Gives every grid item the same offset on all four sides, so the gap between neighbours is the
 * full space and the grid edges get half of it.
 */
package com.torbelio.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbelio.shoppingguide.util.common.DensityUtil;

/**
 * The space around the items of a goods column's grid: half the space on each side of an item.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // Halves before converting: spaceDp 10 gives 5 dp per side and 10 dp between neighbours,
        // and an odd 5 gives 2.5 dp, not 2.
        half = DensityUtil.dp2px(spaceDp / 2.0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
