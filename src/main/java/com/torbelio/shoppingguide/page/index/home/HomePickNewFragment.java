/*
 * A home-screen tab that shows a two-column staggered product list inside a pull-to-refresh
 * layout, with a network-error page for reloading. Most of the work goes to a HomePickPresenter
 * created in initPresenter, which reads views through the IHomePickView getters. Many of those
 * getters forward to static views of IndexHomeNewFragment, so floating buttons, banner backgrounds
 * and snap lines are shared with the parent. initViews reads the newInstance arguments, configures
 * the RecyclerView, marks the views initialized and calls lazyLoad. Refresh and push intents also
 * go through the presenter and its static pushJumpUrl.
 */
package com.torbelio.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.page.index.aindex.IndexActivity;
import com.torbelio.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.torbelio.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.torbelio.shoppingguide.ui.fragment.base.BaseFragment;
import com.torbelio.shoppingguide.util.common.LogUtil;
import com.torbelio.shoppingguide.util.net.NetSettingUtil;
import com.torbelio.shoppingguide.util.statistics.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 栏目首页
 */

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView
        .OnItemClickListener, OnRefreshListener,
        IHomePickView {

    /* 数据请求 */
    private HomePickPresenter presenter;
    /**
     * Set true by lazyLoad and onVisible and false by onInvisible. In this class it is only
     * written to the log.
     */
    private boolean isShowTop = false;
    private boolean isDataRequested = false;
    /**
     * Statistics route built from pageFromStat and the one-based page number, in both initViews
     * and onVisible.
     */
    private String pageStatValue = "";
    private String pageName;//栏目名称
    private String pageId;
    /**
     * Defaults to 1 when the argument is missing. The statistics calls send pageIndex + 1, so
     * index 0 is reported as "1".
     */
    private int pageIndex;//页面索引
    private String pageFromStat = "";//来自数据统计
    /* 原始布局文件View */
    @Bind(R.id.tab_bar)
    LinearLayout
            tab_bar;            // 页面Tab标题栏
    /**
     * Created in initViews with two vertical columns. It is null before then, and getLayoutManager
     * returns whatever it currently holds.
     */
    private StaggeredGridLayoutManager layoutManager;   // 布局控制管理器
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    // 新品刷新RecyclerView
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 新品刷新加载控件
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    // 无网络状态下的重新加载页
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;// 无网络状态下的转到网络设置页面按钮
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    //顶部分类头部
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;

    /**
     * Set true in lazyLoad. In this class it is only logged.
     */
    private boolean isOtherBuyTimerStart = false;// 其它购依赖定时器状态
    /**
     * 创建实例
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int
            pageIndex, String pageFromStat) {
        // These keys must match the ones read back in initViews and in onVisible.
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        bundle.putString("page_id", pageId);
        bundle.putInt("page_index", pageIndex);
        bundle.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        // onPause and onResume only log the two state flags before delegating to the base class.
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" +
                isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" +
                isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onDestroy() {
        // onDestroyView also calls presenter.destroy, so a full teardown reaches the presenter
        // twice.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view that the base class returned.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The item-click and page-change callbacks do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The fragment acts only when both the INTENT_FROM_TYPE extra and the serialized
        // intentBean are present. jumpType is read but only logged.
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentBean != null) {
            int jumpType = intentBean.getType();
            String jumpValue = intentBean.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);
            // The jump URL is stored in the presenter's static field before handleJump runs.
            // onRefresh later resets it to an empty string.
            HomePickPresenter.pushJumpUrl = jumpValue;
            presenter.handleJump(jumpValue);
        }
    }

    /**
     * The floating counter, total and back-to-top views belong to IndexHomeNewFragment and are
     * reached through its static getters, not through this layout.
     */
    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    /**
     * The "find" and "picked" title views, unlike the floating views, come from this fragment's
     * own layout.
     */
    @Override
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }
    @Override
    public View getFindTitleIndicator() {
        return v_home_title_find;
    }
    @Override
    public RelativeLayout getPickedTitleLayout() {
        return relative_home_title_picked;
    }
    @Override
    public TextView getPickedTitleText() {
        return tv_home_title_picked;
    }
    @Override
    public View getPickedTitleIndicator() {
        return v_home_title_picked;
    }
    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" +
                isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;
        if (isLazyLoaded && activity != null) {
        }
    }

    /**
     * 懒加载，首次进入加载数据
     */
    @Override
    protected void lazyLoad() {
        // Called from initViews. It returns at once unless the fragment is both visible and its
        // views are initialized.
        if (isFragmentVisible && isViewInitialized) {
            // Position 1 is sent first. An existing adapter then overrides it with the last
            // visible position.
            presenter.updatePosition(1);// 判断加载的页面
            isOtherBuyTimerStart = true;// 分时购依赖定时器状态
            isDataRequested = true;
            isShowTop = true;
            // A missing adapter means nothing has been loaded yet, so this is a full load.
            // Otherwise the list keeps its items and only the presenter's position is updated.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                int currentPosition = HomePickPresenter.lastInSight(layoutManager);
                presenter.updatePosition(currentPosition);  // 回到现有的位置，判断文字应该加载多少
            }
        }
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IHomePickView, so every getter below is part
        // of its contract.
        presenter = new HomePickPresenter(this);
    }

    @Override
    public Activity getActivityContext() {
        return activity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getBannerBackgroundView() {
        // The background, fixed-header and snap-line views are also taken from
        // IndexHomeNewFragment's statics.
        return IndexHomeNewFragment.getBannerBackgroundView();
    }

    @Override
    public View getNormalBackgroundView() {
        return IndexHomeNewFragment.getNormalBackgroundView();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackView() {
        return vHomePickBac;
    }

    /**
     * Returns the same RecyclerView as getNewsRecyclerView, typed only as View.
     */
    @Override
    public View getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getNewsRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryShowing() {
        // Reads a static flag of the parent fragment rather than any state of this tab.
        return IndexHomeNewFragment.categoryShowing;
    }

    @Override
    public LinearLayout getFloatAdBase() {
        return IndexHomeNewFragment.getFloatAdBase();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /**
     * 初始化无网络状态下的监听器
     */
    public void initNetErrorListener() {
        // The text link opens the system network settings. The button retries the presenter's full
        // data load.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 去往网络设置页面
                NetSettingUtil.openNetSetting(getHostActivity());
            }
        });
        btnErrorReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadData();
            }
        });
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup parent, Bundle
            savedInstanceState) {
        // Inflated with attachToRoot false and kept in rootView for the base class.
        rootView = inflater.inflate(R.layout.fragment_home_pick, parent, false);
    }

    @Override
    protected void initViews() {
        // page_index defaults to 1 and page_from_stat defaults to "". For example, page_index 2
        // with source "home" builds the route from "home" and "3".
        pageName = getArgs().getString("page_name");
        pageId = getArgs().getString("page_id");
        pageIndex = getArgs().getInt("page_index", 1);
        pageFromStat = getArgs().getString("page_from_stat", "");
        pageStatValue = EventTracker.buildRoute(false, pageFromStat, "" + (pageIndex + 1));// 组合页面统计参数
        // A failing statistics call, including one caused by a null activity, is swallowed so that
        // view setup still finishes.
        try {
            EventTracker.trackEvent(getActivityContext()
                    .getApplicationContext(), "click", "" + (pageIndex + 1),
                    pageFromStat, "normal", null);
        } catch (Exception e) {
        }
        // Fixed size lets the RecyclerView skip relayout of itself when the adapter content
        // changes.
        recyclerNewsArrival.setHasFixedSize(true);                    // 不根据适配器内容而改变自
        // 身大小
        layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // Adds spacing between grid cells, built with the application context.
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getHostActivity()
                .getApplicationContext(), 8));
        // The flag must be set before lazyLoad, or lazyLoad's guard fails and the first load is
        // skipped. The refresh and error listeners are attached afterwards.
        isViewInitialized = true;// 数据初始化控制变量
        lazyLoad(); // 触发懒加载
        mSwipeToLoadLayout.setOnRefreshListener(this);
        initNetErrorListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" +
                isShowTop + "_" + isOtherBuyTimerStart);
        // Without an attached activity the method sets no state and sends no statistics.
        if (activity == null) {
            return;
        }
        isShowTop = true;
        // pageId is null when onVisible runs before initViews, so the arguments are read here as
        // well.
        if (pageId == null) {
            pageName = getArgs().getString("page_name");
            pageId = getArgs().getString("page_id");
            pageIndex = getArgs().getInt("page_index", 1);
            pageFromStat = getArgs().getString("page_from_stat", "");
            pageStatValue = EventTracker.buildRoute(false, pageFromStat, "" + (pageIndex + 1));
        }
        // Three events are sent on every visit. The first uses the one-based page number, and the
        // last uses the raw pageIndex together with pageName and pageId.
        EventTracker.trackEvent(getActivityContext().getApplicationContext(), "click",
                "" + (pageIndex + 1), pageFromStat, "normal", null);
        EventTracker.trackEvent(getContext(), getStatPage(), pageName, null, null, null);
        EventTracker.trackEvent(getContext(), getStatPage(), "" + pageIndex, "", pageName, pageId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter stops before ButterKnife nulls the bound fields, so the getters return
        // null after this point.
        presenter.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The parent fragment refreshes first, and any stored push jump URL is cleared before the
        // list reloads.
        IndexHomeNewFragment.refreshData();
        HomePickPresenter.pushJumpUrl = "";

        presenter.loadData();
        // The cast assumes the host is IndexActivity; any other host throws ClassCastException.
        IndexActivity mainActivity = (IndexActivity) getHostActivity();
        mainActivity.onRefreshStarted();
        mainActivity.onRefreshRequested();
    }
}
