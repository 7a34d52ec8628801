/*
 * Declares what HomePickPresenter reads and drives for one goods column. The column hands over its
 * arguments, the recycler and layout manager of its two-column grid, the swipe layout to stop
 * refreshing, and the float button's parts that show position and total. isCategoryShowing tells
 * the presenter whether to keep the float controls hidden.
 */
package com.torbelio.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * A goods column of the home page, as its presenter sees it.
 */
public interface IHomePickView {

    /** The column's arguments (page_name, page_id, page_index, page_from_stat). */
    Bundle getArgs();

    /**
     * Text that HomePickPresenter.updatePosition sets to the number of the last goods in sight.
     */
    TextView getFloatNumCurrent();

    /**
     * Text that updatePosition sets to the adapter's item count.
     */
    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleIndicator();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleIndicator();

    /**
     * The grid's manager; HomePickPresenter.lastInSight reads its last visible position in each
     * span.
     */
    StaggeredGridLayoutManager getLayoutManager();

    Activity getActivityContext();

    LinearLayout getTabBar();

    View getBannerBackgroundView();

    View getNormalBackgroundView();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackView();

    View getRecyclerView();

    View getSnapTopLine();

    View getSnapBottomLine();

    /**
     * The grid that receives the goods adapter and, once, the float button's scroll listener.
     */
    RecyclerView getNewsRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * While true, updatePosition hides the float button and leaves the float ad base untouched.
     */
    boolean isCategoryShowing();

    LinearLayout getFloatAdBase();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    /** The column's network-error view. */
    LinearLayout getErrorLayout();
}
