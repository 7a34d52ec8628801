/*
 * Hosts a tabbed pager page with loading and network-error layouts, which IndexDdqNewPresenterImpl
 * reaches through the IndexDdqNewView getters. inflateView builds the layout and stores the
 * floating buttons, coordinator and app bar in static fields. initViews then starts recording the
 * app bar offset and calls lazyLoad, which asks the presenter to load only once the page is both
 * visible and prepared. IndexDdqNewListFragment pages read those statics and appBarOffset
 * directly, so they point at the most recently inflated instance until onDestroyView nulls them.
 */
package com.torbelio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.torbelio.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.torbelio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torbelio.shoppingguide.ui.widget.HackyViewPager;
import com.torbelio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.torbelio.shoppingguide.util.common.LogUtil;
import com.torbelio.shoppingguide.util.statistics.EventTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Static so child list pages can reach the parent's floating-button views through the getters
     * below without holding a reference to this fragment.
     */
    private static RelativeLayout floatBtnLayout;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;
    private static LinearLayout floatBtnNumLayout, floatToTopLayout;

    /**
     * Public and read directly by IndexDdqNewListFragment's touch handler, which calls setExpanded
     * on appBarLayout.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by appBarLayout: 0 when fully expanded and negative while
     * partly or fully collapsed, for example -120 after scrolling 120 px up. List pages test it
     * for less than zero.
     */
    public static int appBarOffset = 0;

    private IndexDdqNewPresenter presenter;

    /**
     * Returns true for every key except back; the event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    /**
     * The tag is stored in the arguments under the key "tag"; nothing in this class reads it back.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        //初始化父容器AppBarLayout滑动状态标签
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Overwrites the shared static on every offset change, so readers always see the
                // latest reported position.
                appBarOffset = verticalOffset;
            }
        });

        // isPrepared must be set before lazyLoad, since lazyLoad does nothing until both it and
        // isVisibleToUser are true.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        //绑定presenter
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // A null adapter means the pager has not been filled yet, so only the first
                // visible pass loads; later visibility changes skip the request once an adapter is
                // attached.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Any exception from loading is logged instead of thrown, so a failed load leaves
                // the page showing its current state rather than crashing the lifecycle callback.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Beyond inflating, this stores the shared views in the statics; initViews relies on
        // appBarLayout already being assigned here, or adding the listener would throw.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty page name each time the fragment becomes visible.
        EventTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoaded) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released after the base teardown and before the bound views are
        // cleared.
        presenter.destroy();
        // Runs the generated ViewBinder's unbind, nulling the seven bound fields.
        ButterKnife.unbind(this);
        // the statics would keep the old views, and through them the activity
        floatBtnLayout = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        floatBtnNumLayout = floatToTopLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }

    @Override
    public android.support.v4.app.FragmentManager getFragmentManagerCompat() {
        // Returns the child manager, so fragments the presenter manages through it are nested in
        // this fragment rather than in the activity.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }
}
