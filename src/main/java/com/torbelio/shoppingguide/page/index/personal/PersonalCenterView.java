package com.torbelio.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * @desc 个人中心界面接口
 */
public interface PersonalCenterView {

    /**
     * 获取布局-配置活动base
     */
    LinearLayout getConfigActBase();

    /**
     * 获取顶部活动图布局
     */
    SuperDraweeView getConfigActImage();

    /**
     * 获取骨架布局
     *
     * @return 骨架布局
     */
    LinearLayout getSkeletonRoot();

    /**
     * 获取布局-工具base
     */
    LinearLayout getToolsBase();

    /**
     * 获取应用宿主activity
     *
     * @return activity
     */
    Activity getHostActivity();

    /**
     * 获取用户logo控件
     *
     * @return 用户logo控件
     */
    ImageView getUserLogoView();

    /**
     * 获取登录|注册
     *
     * @return 登录|注册
     */
    TextView getLoginRegisterText();

    /**
     * 获取签到布局
     *
     * @return 签到布局
     */
    RelativeLayout getSignBaseLayout();

    /**
     * 获取签到提示文本
     *
     * @return 签到提示文本
     */
    TextView getSignRemindText();

    /**
     * 跳转到签到界面
     *
     * @return 可点击布局
     */
    LinearLayout getSignInLayout();

    /**
     * 未签到--明日签到领返基础
     *
     * @return 布局
     */
    LinearLayout getNotSignRemindLayout();

    /**
     * 未签到-提示文案
     *
     * @return 文本控件
     */
    TextView getNotSignRemindText();

    /**
     * 积分信息
     *
     * @return 积分信息
     */
    LinearLayout getPointInfoLayout();

    /**
     * 积分收益规则
     *
     * @return 积分收益规则
     */
    LinearLayout getPointRulesBase();

    /**
     * 积分数量
     *
     * @return 积分数量
     */
    TextView getPointNumText();

    /**
     * 立即提现
     *
     * @return 可点击布局
     */
    LinearLayout getPointWithdrawLayout();

    /**
     * 积分商城
     *
     * @return 可点击布局
     */
    LinearLayout getPointStoreBase();

    /**
     * 本月预估收益
     *
     * @return 文本控件
     */
    TextView getEstimateThisMonthText();

    /**
     * 上月预估收益
     *
     * @return 文本控件
     */
    TextView getEstimateLastMonthText();

    /**
     * 商品最新动态
     *
     * @return 可点击布局
     */
    LinearLayout getGoodsStatusLayout();

    /**
     * 我的订单
     *
     * @return 可点击布局
     */
    LinearLayout getMyOrderLayout();

    /**
     * 收藏
     *
     * @return 可点击布局
     */
    LinearLayout getCollectLayout();

    /**
     * 浏览足迹
     *
     * @return 可点击布局
     */
    LinearLayout getFootprintLayout();

    /**
     * 获取布局-淘客工具base
     */
    LinearLayout getToolsTkBase();

    /**
     * 获取布局-淘客工具Gridview
     */
    MyGridView getTkToolsGrid();

    /**
     * 获取布局-活动base
     */
    LinearLayout getActivityBase();

    /**
     * 获取布局-活动Gridview
     */
    MyGridView getActivityGrid();

    /**
     * 获取布局-工具Gridview
     */
    MyGridView getToolsGrid();

    /**
     * 获取当前Fragment
     */
    Fragment asFragment();
}
