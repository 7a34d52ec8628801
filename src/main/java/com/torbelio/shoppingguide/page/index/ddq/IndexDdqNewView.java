/*
 * Views and host objects a tabbed pager page hands to its presenter: loading and error layouts,
 * the host activity, a fragment manager for pager pages, the tab background, the indicator and the
 * pager itself.
 */
package com.torbelio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbelio.shoppingguide.ui.widget.HackyViewPager;
import com.torbelio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

    FragmentManager getFragmentManagerCompat();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();
}
