/*
 * Stand-in for the pull-to-refresh layout of com.aspsine.swipetoloadlayout, which no registry here
 * serves: it hands the real work to the support library's SwipeRefreshLayout.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context) {
        super(context);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * Here this only disables SwipeRefreshLayout's pull, while the library keeps refresh and
     * load-more switches apart.
     */
    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
