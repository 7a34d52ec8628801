/*
 * Loads one goods column's first page into its staggered grid and keeps the float button's
 * "position / total" counter current. loadData creates the adapter and scroll listener on its
 * first success. Later loads only replace the data, and each load ends the swipe refresh.
 * updatePosition runs after every load and every scroll, reading the last visible goods through
 * lastInSight. destroy drops the request in flight.
 */
package com.torbelio.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dtk.lib_net.interceptor.InterceptorForPro;
import com.torbelio.shoppingguide.network.ApiClient;
import com.torbelio.shoppingguide.page.index.home.IHomePickView;
import com.torbelio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.torbelio.shoppingguide.ui.widget.recycler.FloatBtnScrollListener;
import com.torbelio.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A goods column: its goods in the two-column grid, and the position shown on the float button.
 */
public class HomePickPresenter {

    /** The link of the last push that the column was handed. */
    public static String pushJumpUrl = "";

    private final IHomePickView view;
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Null until the first successful load; both callbacks and updatePosition check it for that.
     */
    private GoodsListAdapter adapter;

    public HomePickPresenter(IHomePickView view) {
        this.view = view;
    }

    /** Loads the column's goods, ending a refresh; a failure with no goods shown shows the error view. */
    public void loadData() {
        // Always asks for page 1 with 20 goods, for the column id passed in the "page_id"
        // argument.
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/goods");
        params.put("id", view.getArgs().getString("page_id"));
        params.put("page", "1");
        params.put("page_size", "20");
        requests.add(ApiClient.getService("http://api.shop.example/")
                .getHomeGoods(InterceptorForPro.buildParams(params, view.getActivityContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.getSwipeLayout().setRefreshing(false);
                    // Built once, so a refresh keeps the same adapter and does not stack a second
                    // scroll listener.
                    if (adapter == null) {
                        adapter = new GoodsListAdapter();
                        view.getNewsRecyclerView().setAdapter(adapter);
                        view.getNewsRecyclerView().addOnScrollListener(new FloatBtnScrollListener(
                                view.getFloatBtnNum(), view.getFloatToTopBase()) {
                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                updatePosition(lastInSight(view.getLayoutManager()));
                            }
                        });
                    }
                    adapter.setData(response.getData());
                    view.getErrorLayout().setVisibility(View.GONE);
                    // Runs after setData so the total reflects the new item count.
                    updatePosition(lastInSight(view.getLayoutManager()));
                }, throwable -> {
                    view.getSwipeLayout().setRefreshing(false);
                    // A failed refresh leaves goods that are already shown in place; only an empty
                    // column shows the error view.
                    if (adapter == null || adapter.getItemCount() == 0) {
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                    LogUtil.error("HomePickPresenter-loadData-->" + throwable);
                }));
    }

    /** The number of the last goods in sight of the two-column grid, counted from 1. */
    public static int lastInSight(StaggeredGridLayoutManager layoutManager) {
        // The staggered manager gives one last visible position per span. The largest one plus 1
        // is the count shown: spans ending at 7 and 8 give 9, and spans all reporting -1 give 0.
        int last = -1;
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        return last + 1;
    }

    /**
     * Shows the position and the total of the goods on the float button, whose click brings the
     * grid back to its first goods, and the float controls (which a web column hides) while the
     * category panel is closed.
     */
    public void updatePosition(int position) {
        // Before any load the total is 0, which keeps the float button hidden.
        int total = adapter == null ? 0 : adapter.getItemCount();
        view.getFloatNumCurrent().setText(String.valueOf(position));
        view.getFloatNumTotal().setText(String.valueOf(total));
        view.getFloatBtn().setVisibility(total > 0 && !view.isCategoryShowing() ? View.VISIBLE : View.GONE);
        // Re-bound on every call; clicking jumps to position 0 with no animation.
        view.getFloatBtn().setOnClickListener(v -> view.getNewsRecyclerView().scrollToPosition(0));
        // The float ad base is only ever shown here, never hidden.
        if (!view.isCategoryShowing()) {
            view.getFloatAdBase().setVisibility(View.VISIBLE);
        }
    }

    /** Opens a pushed link. */
    public void handleJump(String url) {
        // A null or empty link opens nothing; otherwise any activity that handles ACTION_VIEW for
        // the URI is started.
        if (!TextUtils.isEmpty(url)) {
            view.getActivityContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void destroy() {
        // clear disposes the load in flight, so its callbacks no longer touch the views, and the
        // container stays usable for later loads.
        requests.clear();
    }
}
