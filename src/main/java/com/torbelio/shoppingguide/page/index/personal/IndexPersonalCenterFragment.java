/*
 * Shows the personal center page of the home screen and hands its views to a presenter that fills
 * them. inflateView inflates the layout and sizes two top spacers to the status bar height.
 * onCreateView then binds the annotated fields to the view returned by the base class. initViews
 * wires the settings click, initializes the presenter and forwards scroll offsets to
 * TitleAlphaUtil for the title bar and spacer. The presenter is created in initPresenter with this
 * fragment as its PersonalCenterView and reads views through the getters. It is asked to refresh
 * its state and reload when the page becomes visible after loading, and when a login request
 * returns success.
 */
package com.torbelio.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.torbelio.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.torbelio.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.torbelio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torbelio.shoppingguide.ui.widget.MyGridView;
import com.torbelio.shoppingguide.ui.widget.NotifyingScrollView;
import com.torbelio.shoppingguide.util.common.DensityUtil;
import com.torbelio.shoppingguide.util.TitleAlphaUtil;
import com.torbelio.shoppingguide.util.statistics.EventTracker;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页-个人中心界面
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener
        , PersonalCenterView {

    @Bind({R.id.relative_sign_base})
    RelativeLayout relative_sign_base;//签到成功显示已签到的天数

    @Bind({R.id.linear_personal_sign_in})
    LinearLayout linear_personal_sign_in;//跳转到签到界面

    @Bind({R.id.linear_personal_center_config_act_base})
    LinearLayout linear_personal_center_config_act_base;
    //加载图片布局
    @Bind({R.id.img_personal_center_config_act})
    SuperDraweeView img_personal_center_config_act;//配置活动图
    //线性布局
    @Bind({R.id.linear_personal_center_tk_tools_base})
    LinearLayout linear_personal_center_tk_tools_base;
    //淘客工具嵌入GridView
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    //区域布局
    @Bind({R.id.linear_personal_center_activity_base})
    LinearLayout linear_personal_center_activity_base;
    //活动嵌入Gridview
    @Bind({R.id.grid_personal_center_activity})
    MyGridView grid_personal_center_activity;
    //线性布局
    @Bind({R.id.linear_personal_center_tools_base})
    LinearLayout linear_personal_center_tools_base;
    //普通工具嵌入GridView
    @Bind({R.id.grid_personal_center_tools})
    MyGridView grid_personal_center_tools;

    // 状态栏高度适配的顶部占位
    View topSpacer;
    View topSpacerTwo;
    // 顶部标题栏
    @Bind({R.id.linear_personal_title_base})
    LinearLayout linear_personal_title_base;
    @Bind({R.id.linear_personal_to_setting})
    LinearLayout linear_personal_to_setting;// 跳转到个人中心设置
    // 滚动控件
    @Bind({R.id.scroll_personal})
    NotifyingScrollView scrollPersonal;

    @Bind({R.id.img_personal_user_logo})
    ImageView img_personal_user_logo;//用户logo
    @Bind({R.id.tv_personal_login_register})
    TextView tv_personal_login_register;//登录|注册

    @Bind({R.id.tv_sign_remind})
    TextView tv_sign_remind;//签到提示
    @Bind({R.id.linear_not_sign_remind})
    LinearLayout linear_not_sign_remind;//未签到-明日签到领返基础
    @Bind({R.id.tv_not_sign_remind})
    TextView tv_not_sign_remind;//未签到-提示文案

    @Bind({R.id.linear_personal_point_info})
    LinearLayout linear_personal_point_info;//积分信息
    @Bind({R.id.linear_personal_module_point_info_rules})
    LinearLayout linear_personal_module_point_info_rules;//积分收益规则
    @Bind({R.id.tv_personal_module_point_info_num})
    TextView tv_personal_module_point_info_num;
    @Bind({R.id.linear_personal_module_point_info_withdraw})
    LinearLayout linear_personal_module_point_info_withdraw;//立即提现
    @Bind({R.id.linear_personal_module_point_info_store})
    LinearLayout linear_personal_module_point_info_store;//积分商城
    @Bind({R.id.tv_personal_module_point_info_estimate_this_month})
    TextView tv_personal_module_point_info_estimate_this_month;//本月预估收益
    @Bind({R.id.tv_personal_module_point_info_estimate_last_month})
    TextView tv_personal_module_point_info_estimate_last_month;//上月预估收益

    @Bind({R.id.linear_personal_goods_status})
    LinearLayout linear_personal_goods_status;//商品最新状态
    @Bind({R.id.linear_to_my_order})
    LinearLayout linear_to_my_order;//我的订单
    @Bind({R.id.linear_to_collect})
    LinearLayout linear_to_collect;//浏览收藏
    @Bind({R.id.linear_to_footprint})
    LinearLayout linear_to_footprint;//浏览足迹

    //Presenter
    private PersonalCenterPresenter presenter;

    //骨架布局
    @Bind({R.id.skeleton_root})
    LinearLayout skeleton_root;

    //View Presenter
    @Override
    public void initPresenter() {
        // initViews calls presenter.init() without a null check, so this has to run before
        // initViews. The presenter keeps this fragment as its view.
        presenter = new PersonalCenterPresenterImpl(this);
    }

    /**
     * 设置顶部占位高度
     */
    private void applyTopHeight(int height) {
        //常规做法,创建布局参数,设置高度
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The height passed in replaces the MATCH_PARENT height from the constructor. For example,
        // a status bar height of 72 px makes both spacers 72 px tall across the full width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        // One LayoutParams instance is shared by both spacers, so any later change to params
        // affects both views.
        topSpacer.setLayoutParams(params);
        topSpacerTwo.setLayoutParams(params);
    }

    /**
     * Returns true for every key code except KEYCODE_BACK. The event argument is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 初始化滚动监听
     */
    private void initScrollListener() {
        //设置ScrollView滚动事件接口
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The current and previous vertical offsets go to TitleAlphaUtil twice, first for
                // the spacer and then for the title bar, so both views react to the same scroll
                // position.
                TitleAlphaUtil.applyScrollAlpha(getContext(), y, oldy,
                        topSpacer);
                TitleAlphaUtil.applyScrollAlpha(getContext(), y, oldy,
                        linear_personal_title_base);
            }
        });
    }

    /**
     * 打开个人中心设置
     */
    private void openSettings() {
        // Must be called while the fragment is attached, because getActivity() returns null after
        // detaching.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 实例化
     *
     * @param tag TAG
     * @return IndexPersonalCenterFragment实例
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {

        Bundle args = new Bundle();

        // The tag is stored in the arguments Bundle rather than a field, so it survives the
        // framework recreating the fragment through its no-argument constructor.
        args.putString("tag", tag);

        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();

        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public LinearLayout getConfigActBase() {
        // The getters from here on expose bound views to the presenter. They return null before
        // binding and after onDestroyView.
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void initViews() {
        // 个人中心图标-设置
        linear_personal_to_setting.setOnClickListener(this);
        // The click listener and presenter.init() both rely on the bound fields and the presenter
        // already existing.
        presenter.init();
        // 滚动监听
        initScrollListener();
        // isPrepared is set before lazyLoad, so lazyLoad's check can pass if the page is already
        // visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both flags are inherited. The body runs only when the view is prepared and the fragment
        // is visible to the user.
        if (isVisibleToUser && isPrepared) {
            try {

                isVisibleToUser = true;

            } catch (Exception e) {
            }

        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters. The inflated
        // view is kept in the inherited rootView field.
        rootView = inflater.inflate(
                R.layout.fragment_index_personal_center, container, false);
        // 状态栏高度适配
        int stateHeight = DensityUtil.getStatusBarHeight();
        // The spacers are looked up with findViewById instead of ButterKnife, because binding has
        // not happened yet at this point.
        topSpacer = rootView
                .findViewById(R.id.index_personal_top_base);
        topSpacerTwo = rootView
                .findViewById(R.id.index_personal_top_base1);
        // Has to follow both lookups, since applyTopHeight dereferences topSpacer and
        // topSpacerTwo.
        applyTopHeight(stateHeight);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields are filled only after super.onCreateView has returned the view, using
        // the generated IndexPersonalCenterFragment$$ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // hasLoaded is inherited. Refreshing happens only on visibility after the first load, and
        // only if a presenter exists.
        if (hasLoaded) {
            if (presenter != null) {
                // State is refreshed before data is loaded, so loadData runs against the current
                // login state.
                presenter.refreshState();
                presenter.loadData();
            }
            // Records a page-view event through EventTracker each time the loaded page becomes
            // visible.
            EventTracker.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoaded) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry the presenter's REQUEST_LOGIN code and RESULT_OK trigger a
        // refresh. Cancelled results and other request codes are ignored.
        if (requestCode == PersonalCenterPresenterImpl.REQUEST_LOGIN && resultCode == Activity.RESULT_OK) {
            presenter.refreshState();
            presenter.loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hasLoaded) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the ViewBinder's unbind, which nulls the bound fields after the view hierarchy is
        // gone.
        ButterKnife.unbind(this);
    }

    /**
     * 点击
     */
    @Override
    public void onClick(View v) {
        // Dispatches on view ID. Only the settings entry is registered with this listener in this
        // class, and any other ID falls through to default.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:// 跳转到个人中心设置
                openSettings();
                break;
            default:
                break;
        }
    }

    @Override
    public LinearLayout getToolsBase() {
        return linear_personal_center_tools_base;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the inherited hostActivity field, not getActivity().
        return hostActivity;
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesBase() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreBase() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getToolsTkBase() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityBase() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

    @Override
    public Fragment asFragment() {
        // Lets the presenter call Fragment APIs on this instance through the PersonalCenterView
        // interface.
        return IndexPersonalCenterFragment.this;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }
}
