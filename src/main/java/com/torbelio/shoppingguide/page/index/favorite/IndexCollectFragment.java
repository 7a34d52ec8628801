/*
 * Shows a pull-to-refresh list of collected goods and leaves almost all of the logic to a
 * presenter. The fragment exposes its bound views through the CollectView getters, and a
 * CollectPresenterImpl built in initPresenter drives loading and view state through them.
 * inflateView builds rootView and pads the title bar. onCreateView binds the fields against the
 * view the base class returns. initViews reads both the bound fields and the presenter, so binding
 * and initPresenter must happen before it. Each time the fragment becomes visible after its first
 * load, it reloads the data and, at most once per instance, sends a user who is not logged in to
 * the login screen.
 */
package com.torbelio.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.page.favorite.CollectView;
import com.torbelio.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.torbelio.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.torbelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.torbelio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torbelio.shoppingguide.util.common.DensityUtil;
import com.torbelio.shoppingguide.util.common.LogUtil;
import com.torbelio.shoppingguide.util.common.LoginUtil;
import com.torbelio.shoppingguide.util.statistics.EventTracker;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 我的收藏
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null in onDestroyView; outside
     * that window every bound field, and each getter returning one, is null.
     */
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    /**
     * initViews routes this layout's refresh gesture to onRefresh.
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Created anew in inflateView, so each new view hierarchy gets its own container.
     */
    protected CompositeDisposable disposables;

    /**
     * 标题栏根布局
     */
    private LinearLayout topBaseLayout;
    /**
     * initViews replaces this with an empty title before it is set on the view, so the initial
     * value never reaches the screen.
     */
    private String goodsListTitle = "Title";

    /**
     * Assigned only in initPresenter; initViews, onVisible, onRefresh and onDestroyView all
     * dereference it, so it must be set before any of them runs.
     */
    private CollectPresenter presenter;

    /**
     * Becomes true after the first check in redirectToLoginIfNeeded, whatever the outcome, and is
     * never reset.
     */
    private boolean loginChecked = false;

    public IndexCollectFragment() {
        // Required empty public constructor
    }

    /**
     * Passing param through setArguments under the key "tag" keeps it when the framework
     * re-creates the fragment, which a constructor argument would not.
     */
    public static IndexCollectFragment newInstance(String param) {
        IndexCollectFragment fragment = new IndexCollectFragment();
        Bundle args = new Bundle();
        args.putString("tag", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The CollectView getters hand the presenter direct references to bound views; they return
     * null before binding and after onDestroyView.
     */
    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasLoaded) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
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
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is the one the fields are bound against, so the
        // fields stay null until binding runs on it.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }


    /**
     * Registers this fragment for pull-to-refresh, clears the title, initialises the presenter,
     * and then starts the first load. That first load uses code 70002, which differs from the
     * 70001 used by onVisible and onRefresh.
     */
    @Override
    protected void initViews() {
        // lazyLoad returns early until this flag is true, so it can do nothing before this method
        // has run.
        isPrepared = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        goodsListTitle = "";
        tvGoodsListTitle.setText(goodsListTitle);
        presenter.init();
        presenter.loadCollectData(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    /**
     * Returns early unless the fragment is both visible to the user and prepared by initViews. For
     * example, a call made while isPrepared is still false does nothing.
     */
    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            isVisibleToUser = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        disposables = new CompositeDisposable();
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // The title bar's top padding equals the status bar height, so its content starts below
        // the status bar. With a 72 px status bar, the content begins 72 px from the top; the
        // other paddings are zero.
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    /**
     * Acts only once hasLoaded is true. Each later return to the screen reloads with code 70001,
     * runs the one-time login check and records an event.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (hasLoaded) {
            presenter.loadCollectData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            redirectToLoginIfNeeded();
            EventTracker.trackEvent(getContext(), "", null, null, null, null);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoaded) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * presenter.destroy runs before ButterKnife.unbind, so the presenter is torn down while the
     * view fields it can reach through the getters are still set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        ButterKnife.unbind(this);
    }

    /**
     * Pull-to-refresh reloads with the same code, 70001, that onVisible uses.
     */
    @Override
    public void onRefresh() {
        presenter.loadCollectData(70001);
    }


    /**
     * getActivity returns null while the fragment is not attached, so callers of this method can
     * receive null.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Both branches set loginChecked, so the check runs at most once per instance. If the user is
     * not logged in, UserLoginActivity is started; a user who comes back still logged out is not
     * sent to that screen again on later visibility changes.
     */
    private void redirectToLoginIfNeeded() {
        if (!loginChecked) {
            if (!LoginUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * Like the getters above, these return the invalid-row and all-row views bound in
     * onCreateView, or null once onDestroyView has run.
     */
    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }
}
