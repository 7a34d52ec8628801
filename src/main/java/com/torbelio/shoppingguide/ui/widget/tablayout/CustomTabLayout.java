/*
 * Shows one text tab for each page title of a ViewPager's adapter in a row that scrolls sideways,
 * and keeps the tabs' look in step with the current page. setViewPager stores the pager, listens
 * for page changes and builds the tabs; notifyDataSetChanged rebuilds them when the pages change.
 * updateTabs is the one place that restyles every tab and scrolls the selected tab into place, and
 * it does nothing until a pager is set.
 */
package com.torbelio.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;

/**
 * A scrolling strip of tab titles bound to a ViewPager: a title selects its page, and the strip
 * follows the selected page.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child; it holds the tabs in page order, so a child's index equals its
     * page index.
     */
    private final LinearLayout strip;
    private ViewPager viewPager;
    private float selectedTextSize = 14;
    private float normalTextSize = 14;
    /**
     * Pixels kept to the left of the selected tab after scrolling; 0 puts that tab flush with the
     * left edge.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp of the selected and the other titles. */
    public void setTabTextSize(float selected, float normal) {
        selectedTextSize = selected;
        normalTextSize = normal;
        // Restyles existing tabs at once; before setViewPager it only stores the sizes.
        updateTabs();
    }

    /** How far, in pixels, the selected title stays from the strip's left edge. */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        // The tabs are built after the listener is added; calling setViewPager twice adds a second
        // listener.
        notifyDataSetChanged();
    }

    /** Rebuilds the titles from the pager's adapter. */
    public void notifyDataSetChanged() {
        strip.removeAllViews();
        // Must not run before setViewPager, because viewPager is read here without a null check.
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter leaves the row empty.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Copied into a final local, so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    public TextView getTitleView(int position) {
        return (TextView) strip.getChildAt(position);
    }

    public int getTabCount() {
        return strip.getChildCount();
    }

    private void updateTabs() {
        if (viewPager == null) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            boolean selected = i == current;
            tab.setSelected(selected);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTextColor(getResources().getColor(selected ? R.color.color_primary : R.color.color_black));
        }
        View tab = strip.getChildAt(current);
        if (tab != null) {
            // Clamped at 0: with offset 100 and the selected tab at left 0, the row scrolls to 0
            // rather than -100.
            smoothScrollTo(Math.max(0, tab.getLeft() - scrollOffset), 0);
        }
    }
}
