/*
 * Declares what HomeWebColumnPresenter needs from a web column: the web view and URL to load, plus
 * the loading, error and refresh views it switches as the page loads or fails.
 */
package com.torbelio.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torbelio.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * A web column of the home page, as its presenter sees it.
 */
public interface IHomeWebColumnView {

    Activity getActivityContext();

    SwipeToLoadLayout getRefreshLayout();

    ExtendedWebView getWebView();

    String getUrl();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    /**
     * Button whose click the presenter binds to loadData.
     */
    Button getReloadButton();
}
