/*
 * Puts a fixed gap above every item of a list except the first when built with type LIST_VERTICAL;
 * any other type adds no space.
 */
package com.torbelio.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the items of a vertical list (type LIST_VERTICAL), the space given in dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int LIST_VERTICAL = 10018;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // Converts dp to px once, with rounding: 8 dp at density 2.75 gives 22 px.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no top gap, and a view that is no longer in the adapter reports -1 and
        // gets none either.
        if (type == LIST_VERTICAL && parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
