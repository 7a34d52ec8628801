/*
 * Adds nothing to ViewPager: both constructors pass straight through, and the second lets the
 * pager be built from a layout with its attributes.
 */
package com.torbelio.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the category page: a page per first-level category, turned by its tabs.
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context) {
        super(context);
    }

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
