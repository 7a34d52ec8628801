/*
 * Declines to intercept touch moves that have gone further sideways than down from the last down
 * point, leaving such drags to a parent that can claim them, such as a ViewPager.
 */
package com.torbelio.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A vertical RecyclerView inside a ViewPager: it leaves mostly sideways drags to the pager.
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Where the current gesture went down; every later move is measured from this point.
     */
    private float downX, downY;

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            // A tie, such as 10 px across and 10 px down, does not reach this line and stays with
            // the list's own interception.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
