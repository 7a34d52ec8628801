/*
 * Runs the home screen: a tabbed ViewPager under a custom tab strip, a search bar, sign-in and
 * message entries, a pop-up category grid, a floating button and float ad, and a network error
 * view. Views arrive in two ways: inflateView finds most of them by id into static fields, and
 * ButterKnife fills the @Bind fields in onCreateView; initViews then wires clicks and asks the
 * presenter to load data. The presenter gets this fragment as its IndexHomeView and reaches the
 * views through the getters, while the static fields let static calls such as handleKeyDown,
 * refreshData and showHotWord act on the live instance's views. onDestroyView releases the
 * presenter and nulls those statics.
 */
package com.torbelio.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.manager.page.PageStateManager;
import com.torbelio.shoppingguide.page.index.home.presenter.IndexHomeNewPresenter;
import com.torbelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.torbelio.shoppingguide.page.personal.msg.MessageActivity;
import com.torbelio.shoppingguide.page.point.SignInActivity;
import com.torbelio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torbelio.shoppingguide.ui.widget.HackyViewPager;
import com.torbelio.shoppingguide.ui.widget.MyGridView;
import com.torbelio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.torbelio.shoppingguide.util.common.LogUtil;
import com.torbelio.shoppingguide.util.common.LoginUtil;
import com.torbelio.shoppingguide.util.common.DensityUtil;
import com.torbelio.shoppingguide.util.net.NetSettingUtil;
import com.torbelio.shoppingguide.util.statistics.EventTracker;
import com.torbelio.shoppingguide.util.statistics.event.model.EventParams;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_view.imageview.SuperDraweeView;

public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    
    /**
     * Set to the argument of each toggleCategoryPanel call, so it records the last requested state
     * even when a close request finds the panel already hidden.
     */
    public static boolean categoryShowing = false;
    /**
     * Reset to false in onDestroyView; nothing in this class sets it to true.
     */
    public static boolean fixationVisible = false;
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend; // 搜索推荐
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    
    /*
     * 关闭悬浮广告
     * */
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    
    /*
     * 悬浮广告以及内容
     * */
    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;
    
    /**
     * Root of the top bar; inflateView pads its top by the status bar height so the bar content
     * starts below the status bar.
     */
    private LinearLayout topBase;
    
    /**
     * The static fields from here on are assigned in inflateView (floatBase in onCreateView) and
     * cleared in onDestroyView. Being static, they hold only the views of the most recently
     * inflated instance.
     */
    private static ImageView imgCategoryPick; // 分类按钮
    
    private static Animation categoryAnimation; // 动画
    public static LinearLayout floatBase; // 浮动父部局
    
    /*
     * 分类动画效果 参数
     * */
    private static LinearLayout categoryPickRemind; // 提醒
    private static LinearLayout categoryPopBase; // 分类
    private static MyGridView categoryGrid; // 分类  GridView
    private static View categoryPopClose; // 蒙板
    /**
     * 0 when the category panel is closed, 1 when it is open; the open button's click chooses to
     * open or close by it. A close request that finds the panel not shown leaves the value
     * unchanged.
     */
    private static int categoryState; // 记录按钮状态
    
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase4;
    public static LinearLayout pickFixationBase3;
    
    private CustomTabLayout tabLayout;
    private VisibilityListener visibilityListener;
    public static HackyViewPager viewPager;
    public static View normalBackground;
    public static View normalBackground1;
    public static View normalBackground2;
    public static View bannerBackground;
    /**
     * Static so the static refreshData and showHotWord can reach it; it is created by
     * initPresenter and set to null in onDestroyView.
     */
    private static IndexHomeNewPresenter presenter;
    
    private static View snapTopLine;
    private static View snapBottomLine;
    private static LinearLayout strategyBase;
    
    /*
     * 悬浮数字按钮
     * */
    private static RelativeLayout floatBtn; // 悬浮按钮区
    private static LinearLayout floatToTop; // 回到顶部 layout
    private static LinearLayout floatBtnNum; // 数字展示 layout
    private static TextView floatNumCurrent; // 当前数字 TextView
    private static TextView floatNumTotal; // 全部 TextView
    
    public static LinearLayout pickFixationBase1;
    
    /**
     * getFloatAdBase hands this view out; toggleCategoryPanel hides it while the panel is open and
     * shows it again on close.
     */
    static LinearLayout floatAdView; // 可拖动悬浮广告 view
    
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload; // 点击网络错误页面刷新
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting; // 点击进入网络设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload; // 刷新按钮
    
    @Override
    public View getPlaceholderView() {
        // Returns the bound holder view, which is null before onCreateView binds and after
        // onDestroyView unbinds.
        return v_p_holder;
    }
    
    @Override
    public void initPresenter() {
        // Passes this fragment as the IndexHomeView. initViews calls presenter methods without a
        // null check, so this must have run before it.
        presenter = new IndexHomeNewPresenter(IndexHomeNewFragment.this);
    }
    
    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }
    
    @Override
    public LinearLayout getSignBase() {
        return linear_index_home_sign_base;
    }
    
    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }
    
    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }
    
    /**
     * Returns the static strategyBase found in inflateView, which has the same layout id as the
     * bound index_home_strategy_base field.
     */
    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }
    
    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }
    
    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }
    
    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }
    
    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }
    
    @Override
    public LinearLayout getFloatCloseBase() {
        return linearFloatClose;
    }
    
    @Override
    public RelativeLayout getSignBaseView() {
        return relative_index_home_sign_base;
    }
    
    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }
    
    /**
     * Used by the category grid and the fixation header. The panel is closed first, then the pager
     * scrolls with animation to position, a page index such as 0 for the first page.
     */
    private void selectTab(int position) {
        toggleCategoryPanel(false);
        viewPager.setCurrentItem(position, true);
    }
    
    /*
     * 返回键关闭分类菜单
     * */
    public static boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean onkeyBoolean = true;
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isShown is true only when the panel and all its ancestors are visible, so a panel
            // inside a hidden parent counts as closed.
            if (categoryPopBase.isShown()) {
                toggleCategoryPanel(false);
            } else {
                onkeyBoolean = false;
            }
        }
        return onkeyBoolean;
    }
    
    /**
     * onVisible reports true and onInvisible reports false to it, whenever visibilityListener is
     * not null.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isShow);
    }
    
    /**
     * These static getters return whatever the last inflateView or onCreateView stored, or null
     * once onDestroyView has cleared it.
     */
    public static View getBannerBackgroundView() {
        return bannerBackground;
    }
    
    public static View getNormalBackgroundView() {
        return normalBackground;
    }
    
    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }
    
    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }
    
    public static View getSnapTopLine() {
        return snapTopLine;
    }
    
    public static View getSnapBottomLine() {
        return snapBottomLine;
    }
    
    public static LinearLayout getStrategyBaseView() {
        return strategyBase;
    }
    
    public static LinearLayout getFloatAdBase() {
        return floatAdView;
    }
    
    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }
    
    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }
    
    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }
    
    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }
    
    public static LinearLayout getFloatToTopBase() {
        return floatToTop;
    }
    
    /**
     * Reloads through the presenter. Unlike showHotWord it has no null check, so it expects a live
     * fragment.
     */
    public static void refreshData() {
        presenter.loadData();
    }

    /** Shows the recommended hot word, once new hot words have loaded. */
    public static void showHotWord() {
        // The null check makes this a no-op before initPresenter runs and after onDestroyView.
        if (presenter != null) {
            presenter.onShow();
        }
    }
    
    /*
     * 布置分类菜单GridView
     * */
    private void setupCategoryGrid() {
        presenter.initCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position goes straight to the pager, so grid item i must correspond to
                // page i; for example, tapping the third item selects page 2.
                selectTab(position);
                /*
                 * 点击分类后 悬浮隐藏
                 * */
                floatBtn.setVisibility(View.INVISIBLE);
            }
        });
    }
    
    /*
     * 点击搜索逻辑
     * */
    private void onSearchClick() {
        toggleCategoryPanel(false);
        presenter.toSearch();
    }
    
    /*
     * 点击消息
     * */
    private void onMessageClick() {
        toggleCategoryPanel(false);
        // 记录点击事件
        EventParams eventBuilder = new EventParams();
        eventBuilder.setType("click");
        eventBuilder.setName("");
        eventBuilder.setPage("");
        eventBuilder.setMode("normal");
        // getActivity() is dereferenced here, so this only works while the fragment is attached.
        EventTracker.trackEvent(getActivity().getApplicationContext(), eventBuilder.getType(), eventBuilder.getName(),
                eventBuilder.getPage(), eventBuilder.getMode(), eventBuilder.getExtra());
        
        String eventRoute = EventTracker.buildRoute(false, eventBuilder.getPage(), eventBuilder.getName());
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRoute);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            hostActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            hostActivity.startActivity(intent);
        }
    }
    
    /*
     * 点击签到
     * */
    private void onSignClick() {
        toggleCategoryPanel(false);
        // 记录点击事件
        EventParams eventBuilder = new EventParams();
        eventBuilder.setType("click");
        eventBuilder.setName("");
        eventBuilder.setPage("");
        eventBuilder.setMode("normal");
        EventTracker.trackEvent(this.getActivity().getApplicationContext(), eventBuilder.getType(), eventBuilder.getName(),
                eventBuilder.getPage(), eventBuilder.getMode(), eventBuilder.getExtra());
        EventTracker.buildRoute(false, eventBuilder.getPage(), eventBuilder.getName());
        if (LoginUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            hostActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            hostActivity.startActivity(intent);
        }
    }
    
    /*
     * Alpha 动画 以及空间可视修改
     * */
    
    private static void setUpperFixationAlpha(float alpha) {
        try {
            if (alpha == 1f) {
                normalBackground2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0f) {
                normalBackground2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            normalBackground2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }
    
    /**
     * Same as setUpperFixationAlpha, but for the lower layer, normalBackground1 with
     * pickFixationBase3, which the pager's page changes drive.
     */
    private static void setLowerFixationAlpha(float alpha) {
        try {
            if (alpha == 1f) {
                normalBackground1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0f) {
                normalBackground1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            normalBackground1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }
    
    /*
     * 创建fragment
     * */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /*
     * 显示或隐藏分类菜单
     * */
    private static void toggleCategoryPanel(boolean showPanel) {
        categoryShowing = showPanel;
        
        if (categoryShowing) {
            // 悬浮可见
            setUpperFixationAlpha(1f);
            
            imgCategoryPick.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            // 显示动画效果
            categoryAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnimation);
            
            categoryPickRemind.setVisibility(View.VISIBLE);// 提醒
            categoryState = 1;
            /*
             * 悬浮消失
             * */
            floatBtn.setVisibility(View.INVISIBLE);
            /*
             * 悬浮广告 隐藏
             * */
            floatAdView.setVisibility(View.GONE);
        } else {
            imgCategoryPick.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            if (categoryPopBase.isShown()) {
                setUpperFixationAlpha(0f);
                /*
                 * 悬浮广告 展示
                 * */
                floatAdView.setVisibility(View.VISIBLE);
                
                categoryAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnimation);
                // The panel becomes GONE in onAnimationEnd rather than at once, so the grid's
                // dismiss animation stays visible while it runs.
                categoryAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }
                    
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }
                    
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // Set as soon as the dismiss starts, not when the animation ends.
                categoryState = 0;
            }
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        
        ButterKnife.bind(this, rootView);
        
        /*
         * 设置悬浮控件右侧边距
         * */
        floatBase = (LinearLayout) rootView.findViewById(R.id.linear_float_base);
        ViewGroup.LayoutParams params = floatBase.getLayoutParams();
        if (null == params) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
        }
        // Existing MarginLayoutParams only get rightMargin changed and keep their other margins.
        // Any other params, including the WRAP_CONTENT ones made when none existed, are copied
        // into new MarginLayoutParams, since plain LayoutParams cannot hold a margin.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = DensityUtil.dp2px(10.0);
        } else {
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params);
            marginParams.setMargins(0, 0, DensityUtil.dp2px(10.0), 0);
            params = marginParams;
        }
        // Needed even when the params were changed in place, so the view lays out again with the
        // new margin.
        floatBase.setLayoutParams(params);
        return rootView;
    }
    
    @Override
    protected void lazyLoad() {
    
    }
    
    /**
     * Inflates the layout without attaching it, because the container adds it later, and stores it
     * in the inherited rootView. It then caches the static views. Both fixation layers start at
     * alpha 0, which also makes them GONE.
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        //动态设置状态栏高度
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
        
        // 背景伪 View
        bannerBackground = rootView.findViewById(R.id.v_home_all_bac_banner); // banner 背景
        normalBackground = rootView.findViewById(R.id.v_home_all_bac_nor);
        normalBackground1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        normalBackground2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        
        setLowerFixationAlpha(0.0f); // 设置初始值
        setUpperFixationAlpha(0.0f); // 设置初始值
        
        // 上下粘性两条线
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        // 攻略
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        // 分类
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close); // 点击关闭分类
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        imgCategoryPick = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatAdView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }
    
    @Override
    public Activity getHostActivity() {
        return hostActivity;
    }
    
    @Override
    public Fragment asSupportFragment() {
        return this;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    
    /**
     * Each time the page becomes visible, it logs a page view and asks the presenter to show and
     * refresh. An exception from the presenter, such as when none exists, is swallowed, so the
     * listener is still told.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        EventTracker.trackPage(getContext(), "");
        try {
            presenter.onShow();
            presenter.refreshOnShow();
        } catch (Exception e) {
        }
        if (null != visibilityListener) visibilityListener.onVisibilityChanged(true);
    }
    
    /**
     * Mirrors onVisible: the listener is told first, then the presenter is hidden with exceptions
     * swallowed. The log line runs only when isPrepared is set.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (null != visibilityListener) visibilityListener.onVisibilityChanged(false);
        try {
            presenter.onHide();
        } catch (Exception e) {
        }
        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }
    
    /**
     * Adds the indicator tab layout into its frame and configures the tab strip. It then asks the
     * presenter to load data, build the tabs, attach the scroll listener and set up the float ad,
     * in that order. Finally it wires clicks: the three header views go to onClick, the mask and
     * the panel itself close the panel, and the open button toggles by categoryState.
     */
    @Override
    protected void initViews() {
        /*
         * 标题
         * */
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_index_home_indicator_tab,
                frame_index_home_tab_base, false));
        //定义index_home_custom_tab
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(-DensityUtil.dp2px(28.0));
        presenter.loadData();
        
        presenter.initTabData();
        
        presenter.initScrollListener();
        presenter.initFloatAd();
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        // 设定默认图标
        imgCategoryPick.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        
        /*
         * 打开分类后，屏体点击事件
         * */
        categoryState = 0;
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCategoryPanel(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCategoryPanel(false);
            }
        });

        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With categoryState 0 (closed), the grid is set up fresh before the panel opens.
                // With 1, the panel closes and the pager is made non-focusable.
                if (categoryState == 0) {
                    // 初始化分类菜单列表
                    setupCategoryGrid();
                    toggleCategoryPanel(true);
                } else if (categoryState == 1) {
                    toggleCategoryPanel(false);
                    viewPager.setFocusable(false);
                }
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the header label in color_white and hides the lower fixation layer.
                // Any other page uses color_white_70 and shows that layer at full alpha; for
                // example, selecting page 3 makes pickFixationBase3 VISIBLE.
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_white));
                    setLowerFixationAlpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources()
                            .getColor(R.color.color_white_70));
                    setLowerFixationAlpha(1.0f);
                }
            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start and returns the pager to page 0, closing
                // the panel on the way.
                tabLayout.scrollTo(0, 0);
                selectTab(0);
            }
        });

        // 签到动图
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);

        setupNetErrorClick();
    }

    /**
     * 点击网络错误提示页面
     */
    public void setupNetErrorClick() {
        // 进入网络设置
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * The presenter is destroyed before its reference and the statics are cleared, and
     * ButterKnife.unbind nulls the bound fields. The page id is then reset to "-1" and
     * fixationVisible to false, so the next view starts from those defaults.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.destroy();
        ButterKnife.unbind(this);
        // the statics would keep the old views and presenter, and through them the activity
        imgCategoryPick = null;
        categoryAnimation = null;
        floatBase = categoryPickRemind = categoryPopBase = strategyBase = floatToTop = floatBtnNum = floatAdView = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        categoryGrid = null;
        categoryPopClose = normalBackground = normalBackground1 = normalBackground2 = bannerBackground = null;
        snapTopLine = snapBottomLine = null;
        viewPager = null;
        presenter = null;
        floatBtn = null;
        floatNumCurrent = floatNumTotal = null;
        PageStateManager.setPageId("-1");
        fixationVisible = false;
    }

    /**
     * Acts only when the intent has both an INTENT_FROM_TYPE extra and a serialized IntentDataBean
     * under "intentBean"; otherwise it only logs. Bean type 6 closes the panel and opens the
     * bean's URL through the presenter. Type 13 jumps to page 0 without animation and forwards the
     * whole intent to the presenter's page-0 fragment. Other types do nothing.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentType);
        if (null != intentType && null != intentDataBean) {
            /**
             * 含有推送类型
             */
            int intentTypeValue = intentDataBean.getType();
            if (intentTypeValue == 6) {
                /**
                 * 推送跳转网页
                 */
                String url = intentDataBean.getUrl();
                toggleCategoryPanel(false);
                presenter.openUrl(url);
            } else if (intentTypeValue == 13) {
                viewPager.setCurrentItem(0, false);
                presenter.getFragment(0).onNewIntent(intent);
            }
        }
    }

    /**
     * Receives clicks for the three header views registered in initViews; any other id falls
     * through and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_index_home_msg_base:
                onMessageClick();
                break;
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
        }
    }

    @Override
    public LinearLayout getFloatBase() {
        return floatBase;
    }

    @Override
    public SuperDraweeView getFloatImageView() {
        return imageFloatContent;
    }
}
