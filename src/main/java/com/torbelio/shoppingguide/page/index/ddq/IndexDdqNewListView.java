/*
 * Methods a round list page exposes to its presenter; IndexDdqNewListFragment implements it and
 * passes itself to IndexDdqNewListPresenterImpl. Besides its own list, swipe, empty, loading and
 * error views, the page supplies the enclosing page's shared floating buttons, coordinator and app
 * bar.
 */
package com.torbelio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torbelio.shoppingguide.model.RushBuyRoundBean;
import com.torbelio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getTabTitle();

    String getTabSubtitle();

    String getTabTag();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    /**
     * The getParent methods return views owned by the enclosing page, which may be null when that
     * page has no inflated view.
     */
    RelativeLayout getParentFloatBtnLayout();

    LinearLayout getParentFloatNumLayout();

    LinearLayout getParentFloatToTopLayout();

    CoordinatorLayout getParentCoordinatorLayout();

    AppBarLayout getParentAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

}
