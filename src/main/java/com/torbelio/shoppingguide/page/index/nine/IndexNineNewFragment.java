/*
 * Shows a page with a top navigation list, a tab strip, a view pager and loading and network-error
 * panels, and leaves loading and navigation to a presenter that reaches the views through this
 * fragment's getters. The base fragment runs initPresenter, inflateView and then initViews.
 * initViews marks the fragment prepared and calls lazyLoad, so data is requested once the fragment
 * is both prepared and visible. Several views and the presenter are kept in static fields so other
 * classes can reach them, and onDestroyView releases them. Pull-to-refresh is on only while the
 * app bar reports a non-negative offset.
 */
package com.torbelio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.torbelio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torbelio.shoppingguide.ui.widget.HackyViewPager;
import com.torbelio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.torbelio.shoppingguide.util.common.DensityUtil;
import com.torbelio.shoppingguide.util.common.LogUtil;
import com.torbelio.shoppingguide.util.net.NetSettingUtil;
import com.torbelio.shoppingguide.util.statistics.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements OnRefreshListener, View.OnClickListener, IndexNineView {
  @Bind(R.id.recycler_nine_new_top_navigation)
  RecyclerView recyclerNineNewNavigation;
  @Bind(R.id.tab)
  FrameLayout indicatorBase;
  @Bind(R.id.viewpager)
  HackyViewPager viewpager;
  /**
   * Public and static so code outside the fragment can reach the refresh layout; it holds only the
   * most recently inflated instance.
   */
  public static SwipeToLoadLayout swipeLayout;
  private static IndexNinePresenter presenter;
  // FAB
  private static RelativeLayout relativeFloatBtn;
  private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;
  private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
  public static CoordinatorLayout coordinatorLayout;
  public static AppBarLayout appBarLayout;

  private CustomTabLayout customTabLayout;
  /**
   * Last vertical offset reported by the app bar, shared statically: 0 when fully expanded and
   * negative once it is scrolled up.
   */
  public static int scrollOffset = 0;
  private LinearLayout topBaseLayout;
  private String jumpUrl = "";
  /**
   * Set and cleared within the same onNewIntent call, so it does not stay true between calls.
   */
  private boolean hasPendingJump = false;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;
  @Bind(R.id.linear_net_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.tv_net_error_go_net_setting)
  TextView tvNetErrorGoNetSetting;
  @Bind(R.id.btn_net_error_reload)
  Button btnErrorReload;

  /**
   * Returns true for every key code except back; the event argument is not read.
   */
  public static boolean isNonBackKey(int keyCode, KeyEvent event) {
    return keyCode != KeyEvent.KEYCODE_BACK;
  }

  public static LinearLayout getLinearFloatBtnNum() {
    return linearFloatBtnNum;
  }

  public static RelativeLayout getRelativeFloatBtn() {
    return relativeFloatBtn;
  }

  public static LinearLayout getLinearFloatBtnToTop() {
    return linearFloatBtnToTop;
  }

  /**
   * Stores the tag name in the arguments bundle under "tag", so it is still there when the system
   * recreates the fragment.
   */
  public static IndexNineNewFragment newInstance(String tagName) {
    Bundle args = new Bundle();
    args.putString("tag", tagName);
    IndexNineNewFragment fragment = new IndexNineNewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  /**
   * Acts only when the intent carries both a source type and an IntentDataBean. The bean's URL
   * goes straight to the presenter, so initPresenter must have run before an intent arrives.
   */
  @Override
  public void onNewIntent(Intent intent) {
    LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
    // 如果是通知栏消息 并且需要跳转
    String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
    IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
    LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
    if (intentFromType != null && intentDataBean != null) {
      jumpUrl = intentDataBean.getUrl();
      hasPendingJump = true;
      LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
      if (hasPendingJump) {
        presenter.jumpPage(jumpUrl);
        hasPendingJump = false;
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * The guard lets the load run only when the fragment is visible and its views are ready. An
   * adapter on the pager means data was already loaded, so showing the fragment again does not
   * reload it. Any exception from the check or the request is swallowed here.
   */
  @Override
  protected void lazyLoad() {
    if (!isVisibleToUser || !isPrepared) {
      return;
    }
    try {
      if (viewpager.getAdapter() == null) {
        presenter.loadData(70002);
      }
    } catch (Exception ignored) {
    }
  }

  @Override
  protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Pads the top container by the status bar height so its content starts below the status bar.
    // The swipe, coordinator and app bar views go into the static fields for outside access.
    rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
    topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
    int topPadding = DensityUtil.getStatusBarHeight();
    topBaseLayout.setPadding(0, topPadding, 0, 0);
    swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
    coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
    appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
  }

  @Override
  protected void initViews() {
    // Inflates the tab strip layout into the bound frame and only then finds the tab layout inside
    // it, so the lookup must follow the addView.
    indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase,
        false));
    customTabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
    customTabLayout.setTabTextSize(14.0F, 14.0F);
    customTabLayout.setScrollOffset(5);

    swipeLayout.setOnRefreshListener(this);
    // Refresh starts disabled; the offset listener below turns it on when the app bar reports an
    // offset of 0 or more.
    swipeLayout.setRefreshEnabled(false);

    // FAB
    relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
    linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
    tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
    tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

    // 仅在 AppBar 完全展开时允许下拉刷新
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: an offset of -120 after scrolling up disables refresh, and returning to 0 at
        // full expansion enables it again.
        scrollOffset = verticalOffset;
        if (scrollOffset >= 0) {
          swipeLayout.setRefreshEnabled(true);
        } else {
          swipeLayout.setRefreshEnabled(false);
        }
      }
    });
    // Set before lazyLoad, whose guard would otherwise return without loading.
    isPrepared = true;
    lazyLoad();
    setNetErrorListener();
  }

  @Override
  public void initPresenter() {
    // Replaces the static presenter, so the newest fragment instance is the one that static access
    // and onNewIntent reach.
    presenter = new IndexNinePresenter(this);
  }

  @Override
  public ViewPager getViewPager() {
    return viewpager;
  }

  // 无网络以及网络异常默认View 前往设置网络开启 点击监听
  public void setNetErrorListener() {
    tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NetSettingUtil.openNetSetting(getActivity());
      }
    });
  }

  @Override
  public Activity getHostActivity() {
    return hostActivity;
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
  public android.support.v4.app.FragmentManager getFragmentManagerCompat() {
    return getChildFragmentManager();
  }

  @Override
  public SwipeToLoadLayout getSwipeToLoadLayout() {
    return swipeLayout;
  }

  @Override
  public void onDestroyView() {
    // The presenter is destroyed while it is still referenced. Then ButterKnife.unbind nulls the
    // annotated fields through the binder, and the statics are cleared.
    super.onDestroyView();
    if (presenter != null) presenter.destroy();
    ButterKnife.unbind(this);
    // the statics would keep the old views, and through them the activity
    swipeLayout = null;
    presenter = null;
    relativeFloatBtn = null;
    linearFloatBtnNum = linearFloatBtnToTop = null;
    tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    coordinatorLayout = null;
    appBarLayout = null;
  }

  @Override
  public RecyclerView getNavigationRecycler() {
    return recyclerNineNewNavigation;
  }

  @Override
  public void onRefresh() {
    // Hands pull-to-refresh to the presenter; this fires only while the app bar listener has
    // refresh enabled.
    presenter.refresh();
  }

  @Override
  public AppBarLayout getAppBarLayout() {
    return appBarLayout;
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  public FrameLayout getIndicatorBase() {
    return indicatorBase;
  }

  @Override
  public CustomTabLayout getTabLayout() {
    return customTabLayout;
  }

  @Override
  public LinearLayout getLoadingLayout() {
    return linearLoading;
  }

  @Override
  public LinearLayout getErrorLayout() {
    return linearErrorReload;
  }

  @Override
  public Button getErrorReloadButton() {
    return btnErrorReload;
  }

}
