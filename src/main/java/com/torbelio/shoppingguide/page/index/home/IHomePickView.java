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

    TextView getNewsTabText();

    TextView getPickTabText();

    LinearLayout getTabBarLayout();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleIndicator();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleIndicator();

    StaggeredGridLayoutManager getLayoutManager();

    Activity getActivityContext();

    LinearLayout getTabBar();

    View getPickBannerView();

    View getPickTopView();

    View getPickBottomView();

    View getPickStatusView();

    View getPickBackView();

    View getRecyclerView();

    View getPickHeaderView();

    View getPickFooterView();

    RecyclerView getNewsRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isPickTabShown();

    LinearLayout getPickLoadingLayout();

    RelativeLayout getPickErrorLayout();

    LinearLayout getPickEmptyLayout();

    /** The column's network-error view. */
    LinearLayout getErrorLayout();
}
