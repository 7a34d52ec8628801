/*
 * Builds a vertical column of tabs inside a scroll view from a TabAdapter and keeps at most one
 * tab checked. The tabs live in a single inner LinearLayout, the scroll view's only child.
 * setTabAdapter rebuilds them, and each tab's click goes to setTabSelected, which updates the
 * checked state, scrolls and tells the registered listeners. Call setTabHeight before
 * setTabAdapter, because the height is applied only when tabs are made.
 */
package com.torbelio.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of tabs, one checked at a time; a click on a tab selects it.
 */
public class VerticalTabLayout extends ScrollView {

    /** The tabs' count and titles. */
    public interface TabAdapter {
        int getCount();

        String getTitle(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabCheckableItem tab, int position);

        void onTabReselected(VerticalTabCheckableItem tab, int position);
    }

    /**
     * The one child the scroll view holds; all tabs are added here, so child i is tab i.
     */
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Index of the checked tab, -1 when there are no tabs.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /** Replaces the tabs by the adapter's; the first is checked. */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset first, so a list that turns out empty leaves no tab counted as checked.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            VerticalTabView tab = new VerticalTabView(getContext(), adapter.getTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // The first tab is checked directly, not through setTabSelected, so listeners are not told
        // of this initial choice and no scroll happens.
        if (adapter.getCount() > 0) {
            getTabAt(0).setChecked(true);
            selected = 0;
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }

    public VerticalTabCheckableItem getTabAt(int position) {
        return (VerticalTabCheckableItem) tabStrip.getChildAt(position);
    }

    /** Checks the tab at the position, scrolls it into view and tells the listeners. */
    public void setTabSelected(int position) {
        VerticalTabCheckableItem tab = getTabAt(position);
        // A click on the checked tab only reports a reselect; the checked state and the scroll
        // stay as they are.
        if (position == selected) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        if (selected >= 0) {
            getTabAt(selected).setChecked(false);
        }
        tab.setChecked(true);
        selected = position;
        // Scrolls the column to bring the tab's top to the top of the view, as far as the scroll
        // range allows.
        smoothScrollTo(0, tab.getTop());
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }
}
