/*
 * Shows a titled list of goods with pull-to-refresh, a floating position and back-to-top button,
 * and loading and network-error panels, while a presenter does the loading. The base activity
 * supplies the intent, the layout id and the lifecycle hooks. This class reads the title from the
 * intent, wires listeners and returns its bound views through getters so the presenter can drive
 * them. Data is first requested by loadDataIfEmpty and again on each pull to refresh.
 */
package com.torbelio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.torbelio.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.torbelio.shoppingguide.ui.activity.base.BaseActivity;
import com.torbelio.shoppingguide.util.net.NetSettingUtil;
import com.torbelio.shoppingguide.util.titlebar.TitleBarUtil;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherGoodsView {
  // 以下为配置项--其他相关变量
  private String title = "Title";
  // Title bar 标题
  @Bind(R.id.tv_goods_list_title)
  TextView tvGoodsListTitle;

  // Title bar 左侧返回按钮
  @Bind(R.id.linear_left_back)
  LinearLayout linearLeftBack;

  // 页面主体-商品列表
  @Bind(R.id.swipe_target)
  RecyclerView recyclerGoodsList;
  @Bind(R.id.swipeToLoadLayout)
  SwipeToLoadLayout mSwipeToLoadLayout;

  // FAB
  @Bind(R.id.relative_float_btn)
  RelativeLayout relativeFloatBtn;
  @Bind(R.id.linear_float_btn_num)
  LinearLayout linearFloatBtnNum;
  @Bind(R.id.tv_float_btn_num_current)
  TextView tvFloatBtnNumCurrent;
  @Bind(R.id.tv_float_btn_num_total)
  TextView tvFloatBtnNumTotal;
  @Bind(R.id.linear_float_btn_to_top)
  LinearLayout linearFloatBtnToTop;

  // 网络重新加载View
  @Bind(R.id.linear_net_error_reload)
  LinearLayout linearErrorReload;
  @Bind(R.id.tv_net_error_go_net_setting)
  TextView tvNetErrorGoNetSetting;
  @Bind(R.id.btn_net_error_reload)
  Button btnErrorReload;
  @Bind(R.id.linear_loading)
  LinearLayout linearLoading;
  @Bind(R.id.custom_dialog_progress_message)
  TextView tvLoadingMessage;

  @Bind(R.id.ll_title_bar)
  LinearLayout ll_title_bar;

  /**
   * Declared as the wider presenter type; the only assignment, in initPresenter, gives it the
   * goods-list presenter.
   */
  private NineGatherPresenter presenter;


  @Override
  public void initData(Bundle savedInstanceState) {
    title = intent.getStringExtra("intent_title");
    mSwipeToLoadLayout.setOnRefreshListener(this);
    linearLeftBack.setOnClickListener(this);
    tvGoodsListTitle.setText(title);

    setNetErrorListener();
    TitleBarUtil.setTitleBar(this, ll_title_bar, true);
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public SwipeToLoadLayout getSwipeToLoadLayout() {
    return mSwipeToLoadLayout;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return recyclerGoodsList;
  }

  @Override
  public RelativeLayout getRelativeFloatBtn() {
    return relativeFloatBtn;
  }

  @Override
  public LinearLayout getLinearFloatBtnNum() {
    return linearFloatBtnNum;
  }

  @Override
  public TextView getTvFloatBtnNumCurrent() {
    return tvFloatBtnNumCurrent;
  }

  @Override
  public TextView getTvFloatBtnNumTotal() {
    return tvFloatBtnNumTotal;
  }

  @Override
  public LinearLayout getLinearFloatBtnToTop() {
    return linearFloatBtnToTop;
  }

  @Override
  public LinearLayout getLinearErrorReload() {
    return linearErrorReload;
  }

  @Override
  public Button getBtnErrorReload() {
    return btnErrorReload;
  }

  @Override
  public TextView getTvLoadingMessage() {
    return tvLoadingMessage;
  }

  @Override
  public void onRefresh() {
    // A refresh reloads with a different request code than the first load and does not call init
    // again.
    presenter.loadData(70001);
  }

  @Override
  public LinearLayout getLinearLoading() {
    return linearLoading;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_nine_gather_goods_list;
  }

  @Override
  public void initPresenter() {
    presenter = new NineGatherGoodsListPresenter(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.linear_left_back:
        finish();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void loadDataIfEmpty() {
    if (recyclerGoodsList.getAdapter() == null) {
      presenter.init();
      presenter.loadData(70002);
    }
  }

  @Override
  protected void initTag() {
    // Prefixes the tag extra with an underscore, so "shoes" gives "_shoes"; a missing extra gives
    // "_null" by string concatenation.
    pageTag = "_" + intent.getStringExtra("intent_tag");
  }

  // 无网络以及网络异常默认View 前往设置网络开启 点击监听
  public void setNetErrorListener() {
    tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Passes the activity itself as the context for the settings helper.
        NetSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
      }
    });
  }

}
