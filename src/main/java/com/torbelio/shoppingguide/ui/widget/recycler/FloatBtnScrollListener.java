/*
 * Swaps two views by the list's scroll state: the number view is visible while the list is dragged
 * or settling, and the to-top view only once the list is idle.
 */
package com.torbelio.shoppingguide.ui.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The float button of a list: its number shows while the list scrolls, its to-top when it rests.
 */
public class FloatBtnScrollListener extends RecyclerView.OnScrollListener {

    private final View number;
    private final View toTop;

    public FloatBtnScrollListener(View number, View toTop) {
        this.number = number;
        this.toTop = toTop;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        number.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        // The two views are always set to opposite states, so exactly one of them is visible after
        // each state change.
        toTop.setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }
}
