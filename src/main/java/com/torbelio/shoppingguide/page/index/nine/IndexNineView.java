/*
 * Declares what IndexNinePresenter drives on the 9.9 page: the navigation grid, the tab pager and
 * strip, the swipe refresh, and the loading and error layouts with their reload button.
 */
package com.torbelio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torbelio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The 9.9 page as its presenter sees it.
 */
public interface IndexNineView {

    Activity getHostActivity();

    /**
     * Manager for the pager's tab pages; the presenter builds a new FragmentStatePagerAdapter on
     * it on every load.
     */
    FragmentManager getFragmentManagerCompat();

    ViewPager getViewPager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getNavigationRecycler();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    /**
     * The presenter binds it to a full reload that shows the loading layout.
     */
    Button getErrorReloadButton();
}
