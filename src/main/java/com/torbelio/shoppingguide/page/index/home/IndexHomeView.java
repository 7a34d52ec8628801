/*
 * Declares what IndexHomeNewPresenter drives on the home page: the pager and tab strip of columns,
 * the category grid, the search hint, the float ad, the error reload base and the user's sign and
 * message views. The host activity and the fragment supply contexts and the child fragment
 * manager.
 */
package com.torbelio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.torbelio.shoppingguide.ui.widget.HackyViewPager;
import com.torbelio.shoppingguide.ui.widget.MyGridView;
import com.torbelio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The home page, as its presenter sees it.
 */
public interface IndexHomeView {

    View getPlaceholderView();

    TextView getSearchRecommendView();

    LinearLayout getSignBase();

    LinearLayout getNotSignBase();

    View getMsgPointView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyBtn();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    /**
     * Must contain a view with id btn_net_error_reload, which the presenter looks up to bind
     * reload.
     */
    LinearLayout getErrorReloadBase();

    LinearLayout getFloatCloseBase();

    RelativeLayout getSignBaseView();

    MyGridView getCategoryGrid();

    Activity getHostActivity();

    /**
     * Its child fragment manager holds the column pages.
     */
    Fragment asSupportFragment();

    LinearLayout getFloatBase();

    SuperDraweeView getFloatImageView();
}
