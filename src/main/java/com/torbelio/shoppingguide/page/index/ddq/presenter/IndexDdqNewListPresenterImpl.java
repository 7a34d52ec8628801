/*
 * Drives one rush-buy round's goods page through its view interface. init puts an adapter on the
 * list and follows scrolling, and loadData fetches the round's goods off the main thread, then
 * shows them or an error with retry. updatePosition keeps the parent's float button showing how
 * far down the list the user is. All requests are held in one container so destroy can drop them
 * together. init must run before data arrives, since the success path writes into the adapter.
 */
package com.torbelio.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_net.interceptor.InterceptorForPro;
import com.torbelio.shoppingguide.model.Goods;
import com.torbelio.shoppingguide.network.ApiClient;
import com.torbelio.shoppingguide.network.BaseResponse;
import com.torbelio.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.torbelio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.torbelio.shoppingguide.util.common.LogUtil;
import com.torbelio.shoppingguide.util.net.NetSettingUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the goods of one rush-buy round into its list page.
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {

    /** Pull-to-refresh. */
    private static final int TYPE_REFRESH = 70001;

    private final IndexDdqNewListView view;
    /**
     * Collects every request; clear in destroy disposes them but leaves the container usable, so a
     * later loadData still works.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Null until init; updatePosition counts it as zero goods.
     */
    private GoodsListAdapter adapter;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Redraws the count from the last visible row on every scroll.
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
            }
        });
    }

    @Override
    public void loadData(final int type) {
        // A pull-to-refresh keeps the current layouts, since the swipe layout shows its own
        // spinner; any other type hides the error and empty layouts and shows the loading layout.
        if (type != TYPE_REFRESH) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getEmptyLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/goods");
        params.put("round", view.getRoundBean().getRound());
        // Only the first page of 20 goods is requested; no later page is loaded here.
        params.put("page", "1");
        params.put("page_size", "20");
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the views are touched.
        requests.add(ApiClient.getService("http://api.shop.example/").getDdqGoodsList(InterceptorForPro.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<Goods>>>() {
                    @Override
                    public void accept(BaseResponse<List<Goods>> response) {
                        // A non-zero status or missing data counts as a failure, the same as a
                        // thrown error.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError("status " + response.getStatus());
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        // An empty list still goes to the adapter, which clears the old rows, and
                        // the empty layout is shown.
                        view.getEmptyLayout().setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.setData(response.getData());
                        // The count is redrawn at once, since new data may not cause a scroll.
                        updatePosition(view.getLayoutManager().findLastVisibleItemPosition());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(throwable.toString());
                    }
                }));
    }

    @Override
    public void destroy() {
        requests.clear();
    }

    @Override
    public void updatePosition(int position) {
        // Without a parent float button there is nothing to update.
        if (view.getParentFloatBtnLayout() == null) {
            return;
        }
        // Current is the 1-based last visible row, capped at total. For example, position 4 with
        // 20 goods shows 5 of 20. Position -1, the value for no visible row, shows 1, or 0 when
        // total is 0.
        int total = adapter == null ? 0 : adapter.getItemCount();
        // The button shows only when there are goods.
        view.getParentFloatBtnLayout().setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        ((TextView) view.getParentFloatNumLayout().findViewById(R.id.tv_float_btn_num_current))
                .setText(String.valueOf(Math.min(Math.max(position, 0) + 1, total)));
        ((TextView) view.getParentFloatNumLayout().findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
        // The to-top listener is set again on every update; it scrolls to the first row, expands
        // the app bar and redraws the count for position 0.
        view.getParentFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                view.getParentAppBarLayout().setExpanded(true, true);
                updatePosition(0);
            }
        });
    }

    /**
     * Leaves only the error layout up and stops any refresh spinner, whatever state the page was
     * in.
     */
    private void showError(String reason) {
        LogUtil.error("IndexDdqNewListPresenter-goods-->" + reason);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getEmptyLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries as a first load, so the loading layout shows again.
                loadData(70002);
            }
        });
        view.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(view.getHostActivity());
            }
        });
    }
}
