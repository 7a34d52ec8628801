/*
 * Builds the home page from the "home/tabs" response. It fills the pager once with a web or goods
 * column per tab, shows the float ad and the recommended hot word, and shows the error base with
 * reload on failure. Tabs and fragments share indexes, which the pager adapter, the page listener
 * and PageStateManager rely on. User state loads separately in refreshOnShow; onHide drops only
 * that request, and destroy drops both.
 */
package com.torbelio.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dtk.lib_net.interceptor.InterceptorForPro;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.manager.page.PageStateManager;
import com.torbelio.shoppingguide.model.HomeData;
import com.torbelio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torbelio.shoppingguide.network.ApiClient;
import com.torbelio.shoppingguide.page.index.home.HomePickNewFragment;
import com.torbelio.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.torbelio.shoppingguide.page.index.home.IndexHomeView;
import com.torbelio.shoppingguide.ui.fragment.base.BaseFragment;
import com.torbelio.shoppingguide.util.common.LogUtil;
import com.torbelio.shoppingguide.util.common.LoginUtil;
import com.torbelio.shoppingguide.util.intent.SearchIntentUtil;
import com.torbelio.shoppingguide.util.statistics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home page: its columns (one page each in the pager), the category panel, the search box's
 * hot word, the float ad, and the signed-in user's message dot and sign views.
 */
public class IndexHomeNewPresenter {

    private static final String BASE_URL = "http://api.shop.example/";

    private final IndexHomeView view;
    private final List<HomeData.Tab> tabs = new ArrayList<>();
    /**
     * Filled once by initTabData and never cleared, so each column's page is built only once per
     * presenter.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Kept apart from requests so onHide can cancel the user-state load without stopping the page
     * load.
     */
    private final CompositeDisposable userRequests = new CompositeDisposable();
    private HomeData.FloatAd floatAd;
    /**
     * Once the user closes the ad, later loads no longer show it.
     */
    private boolean floatAdClosed;

    public IndexHomeNewPresenter(IndexHomeView view) {
        this.view = view;
    }

    /**
     * Puts the route under "r" and passes the map through InterceptorForPro.buildParams with the
     * host activity.
     */
    private Map<String, String> params(String route) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        return InterceptorForPro.buildParams(params, view.getHostActivity());
    }

    /** Loads the columns and the float ad; on failure the error layout shows with reload. */
    public void loadData() {
        requests.add(ApiClient.getService(BASE_URL).getHomeData(params("home/tabs"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-zero status, or a missing body or tab list, counts as a failure just
                    // like a network error.
                    if (response.getStatus() != 0 || response.getData() == null || response.getData().getTabs() == null) {
                        showError();
                        return;
                    }
                    view.getErrorReloadBase().setVisibility(View.GONE);
                    // Tabs are replaced only while no pages exist, so indexes keep matching the
                    // fragments already in the pager.
                    if (fragments.isEmpty()) {
                        tabs.clear();
                        tabs.addAll(response.getData().getTabs());
                    }
                    // Replaced on every load, including with null.
                    floatAd = response.getData().getFloatAd();
                    onShow();
                    initTabData();
                    initFloatAd();
                }, throwable -> {
                    LogUtil.error("IndexHomeNewPresenter-loadData-->" + throwable);
                    showError();
                }));
    }

    private void showError() {
        view.getErrorReloadBase().setVisibility(View.VISIBLE);
        view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadData());
    }

    /** Fills the pager with a page per column, once the columns have loaded, and binds the tab strip. */
    public void initTabData() {
        // Runs only once, and only after tabs have loaded; an earlier call does nothing.
        if (!fragments.isEmpty() || tabs.isEmpty()) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            HomeData.Tab tab = tabs.get(i);
            // A web tab gets a web column with its URL; any other type gets a goods column with
            // its id, its index and the source "home".
            fragments.add(tab.getType() == HomeData.TYPE_WEB
                    ? HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), i)
                    : HomePickNewFragment.newInstance(tab.getName(), tab.getId(), i, "home"));
        }
        ViewPager pager = view.getViewPager();
        // the columns keep their views: a column's visibility hint may come before a re-created view
        pager.setOffscreenPageLimit(fragments.size());
        pager.setAdapter(new FragmentPagerAdapter(view.asSupportFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        view.getTabLayout().setViewPager(pager);
        // Records the first column up front; the listener from initScrollListener reports only
        // pages selected later.
        PageStateManager.setPageId(tabs.get(0).getId());
    }

    /** The category panel's grid: the columns' names. */
    public void initCategoryGrid() {
        // Before tabs load this gives an empty grid.
        List<String> names = new ArrayList<>();
        for (HomeData.Tab tab : tabs) {
            names.add(tab.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), android.R.layout.simple_list_item_1, names));
    }

    /** Records the shown column in PageStateManager. */
    public void initScrollListener() {
        view.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position indexes tabs, in the same order as the pages.
                PageStateManager.setPageId(tabs.get(position).getId());
            }
        });
    }

    /** Shows the float ad of the home data: its picture opens its link, its close control hides it. */
    public void initFloatAd() {
        view.getFloatCloseBase().setOnClickListener(v -> {
            floatAdClosed = true;
            view.getFloatBase().setVisibility(View.GONE);
        });
        view.getFloatImageView().setOnClickListener(v -> openUrl(floatAd.getUrl()));
        // A null ad or one the user closed leaves the float base as it is; the click listeners
        // above are bound either way.
        if (floatAd != null && !floatAdClosed) {
            ImageLoader.load(floatAd.getPic(), view.getFloatImageView(), 0f);
            view.getFloatBase().setVisibility(View.VISIBLE);
        }
    }

    private Goods_Search_Hot_New recommendedWord() {
        // Prefers the first hot word marked assign 1, otherwise takes the first word. For example,
        // words [a, b(assign 1), c] give b, words [a, c] give a, and an empty list gives null.
        for (Goods_Search_Hot_New word : IndexHomePresenter.hotSearchList) {
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return IndexHomePresenter.hotSearchList.isEmpty() ? null : IndexHomePresenter.hotSearchList.get(0);
    }

    /** Shows the recommended hot word in the search box. */
    public void onShow() {
        Goods_Search_Hot_New word = recommendedWord();
        // With no hot words loaded yet, the search box keeps its current text.
        if (word != null) {
            view.getSearchRecommendView().setText(word.getName());
        }
    }

    /** Shows the signed-in user's message dot and sign state; signed out, neither. */
    public void refreshOnShow() {
        // A signed-out user gets the null state: message dot hidden, not-signed view shown.
        if (!LoginUtil.isLogin(view.getHostActivity())) {
            showUserState(null);
            return;
        }
        userRequests.add(ApiClient.getService(BASE_URL).getHomeUserState(params("home/user"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showUserState(response.getData()),
                        throwable -> LogUtil.error("IndexHomeNewPresenter-user-->" + throwable)));
    }

    private void showUserState(HomeData.UserState state) {
        // A null state counts as not signed and with no unread messages.
        boolean signed = state != null && state.isSigned();
        view.getMsgPointView().setVisibility(state != null && state.getMsgUnread() > 0 ? View.VISIBLE : View.GONE);
        view.getSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    public void onHide() {
        userRequests.clear();
    }

    /** Drops the requests in flight once the page's views are gone. */
    public void destroy() {
        requests.clear();
        userRequests.clear();
    }

    /** Opens search with the recommended hot word. */
    public void toSearch() {
        // Passes the same recommended word shown in the box, which may be null.
        SearchIntentUtil.startSearch(view.getHostActivity(), "home", EventTracker.buildRoute(false, "home", "search"), recommendedWord());
    }

    public void openUrl(String url) {
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }
}
