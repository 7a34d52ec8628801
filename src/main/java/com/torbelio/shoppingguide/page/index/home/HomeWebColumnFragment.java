/*
 * A home-screen tab that shows a web page in an ExtendedWebView inside a pull-to-refresh layout,
 * with loading and network-error views. newInstance stores a page name, the URL and the index as
 * arguments. initViews reads the URL, attaches the refresh listener, initializes the presenter,
 * hides the back button and calls lazyLoad. lazyLoad, once the fragment is visible and
 * initialized, hides the parent's shared floating ad and button and loads the page only the first
 * time. The presenter reaches the views through the IHomeWebColumnView getters.
 */
package com.torbelio.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.torbelio.shoppingguide.page.index.home.presenter.IHomeWebColumnPresenter;
import com.torbelio.shoppingguide.page.index.home.view.ExtendedWebView;
import com.torbelio.shoppingguide.ui.fragment.base.BaseFragment;
import com.torbelio.shoppingguide.util.net.NetSettingUtil;

/**
 * 网页栏目
 */

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IHomeWebColumnView {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;  // 刷新加载控件
    /* 布局控件 */
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;// 自定义WebView
    /* 网络请求控件 */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;// 无网络状态下的重新加载页
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;// 无网络状态下的转到网络设置页面按钮
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;//左侧返回
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Created in initPresenter with this fragment as its view.
     */
    private IHomeWebColumnPresenter presenter;
    /* 是否加载数据 */
    private boolean isLoaded = false;
    /**
     * Null until initViews reads the PAGE_STR_PARAM1 argument; getUrl returns it to the presenter.
     */
    String url;

    /**
     * 创建实例
     */
    public static HomeWebColumnFragment newInstance(String pageName, String url, int pageIndex) {
        Bundle bundle = new Bundle();
        // Concatenating with "" stores a null name or URL as the text "null" instead of null.
        bundle.putString("page_name", "" + pageName);
        bundle.putString("PAGE_STR_PARAM1", "" + url);
        bundle.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int i) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void onInvisible() {
        // Only delegates to the base class; no state changes when the tab is hidden.
        super.onInvisible();
        if (isLazyLoaded) {
        }
    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isViewInitialized) {
            try {
                // The floating ad and button live in IndexHomeNewFragment. Failures from its
                // static getters are ignored so that the page still loads.
                IndexHomeNewFragment.getFloatAdBase().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            // isLoaded limits the automatic load to the first visible pass; later visits keep the
            // current page. Pull-to-refresh calls loadData directly and ignores this flag.
            if (!isLoaded) {
                presenter.loadData();
                isLoaded = true;
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenter(this);
    }

    @Override
    public Activity getActivityContext() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getUrl() {
        return url;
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
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void initNetErrorListener() {
        // Only the settings link gets a listener here. btnErrorReload gets none and is exposed
        // through getReloadButton.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 去往网络设置页面
                NetSettingUtil.openNetSetting(getHostActivity());
            }
        });
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup parent, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, parent, false);
    }

    @Override
    protected void initViews() {
        try {
            // A failure reading the argument leaves url null.
            url = getArgs().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Presenter setup runs before lazyLoad, so the first loadData comes after init.
        presenter.init();
        // INVISIBLE hides the back button but keeps its space in the layout.
        linear_left_back.setVisibility(View.INVISIBLE);
        // Must be set before lazyLoad, whose guard requires it.
        isViewInitialized = true;
        lazyLoad();
        initNetErrorListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views after the base class tears down the view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Each pull reloads through the presenter, whatever the isLoaded flag says.
        presenter.loadData(); //刷新数据
    }
}
