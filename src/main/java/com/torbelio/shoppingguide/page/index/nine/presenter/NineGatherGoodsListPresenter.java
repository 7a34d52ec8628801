/*
 * Builds the request for one page of 9.9 goods and drives a goods list screen with it. init wires
 * the RecyclerView, the float counter button and the error reload button. loadData fetches the
 * goods named by the intent's "intent_tag" as the "gather" field, replaces the adapter's rows and
 * moves the list to the top. The counter reads the layout manager that init creates and the total
 * that loadData stores, so init must run before a load can succeed.
 */
package com.torbelio.shoppingguide.page.index.nine.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.interceptor.InterceptorForPro;
import com.torbelio.shoppingguide.model.NineData;
import com.torbelio.shoppingguide.network.ApiClient;
import com.torbelio.shoppingguide.network.BaseResponse;
import com.torbelio.shoppingguide.page.index.nine.NineGatherGoodsView;
import com.torbelio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.torbelio.shoppingguide.ui.widget.recycler.FloatBtnScrollListener;
import com.torbelio.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the goods of the list that the intent's "intent_tag" names; the float button shows the
 * position and the total while the list scrolls, and goes back to the top when clicked.
 */
public class NineGatherGoodsListPresenter implements NineGatherPresenter {

    private final NineGatherGoodsView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private LinearLayoutManager layoutManager;
    /**
     * Goods count reported by the server page, not the adapter's size; it stays 0 until the first
     * successful load.
     */
    private int total;

    public NineGatherGoodsListPresenter(NineGatherGoodsView view) {
        this.view = view;
    }

    /** The first page of the 9.9 goods whose field ("tab" or "gather") has the value. */
    public static Observable<NineData.GoodsPage> loadGoods(Context context, String field, String value) {
        // Only page 1 with 20 goods is ever requested; the caller's field and value are added to
        // these fixed parameters.
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/goods");
        params.put(field, value);
        params.put("page", "1");
        params.put("page_size", "20");
        // The request runs on the io scheduler and results arrive on the main thread, so
        // subscribers may touch views directly.
        return ApiClient.getService("http://api.shop.example/").getNineGoods(InterceptorForPro.buildParams(params, context))
                .map((BaseResponse<NineData.GoodsPage> response) -> {
                    // A nonzero status or missing data becomes an IllegalStateException carrying
                    // the server message, so callers get it in their error consumer and not as a
                    // page.
                    if (response.getStatus() != 0 || response.getData() == null) {
                        throw new IllegalStateException(response.getMsg());
                    }
                    return response.getData();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void init() {
        RecyclerView recycler = view.getRecyclerView();
        // Kept in a field because updatePosition reads visible positions from it on every scroll
        // and after every load.
        layoutManager = new LinearLayoutManager(view.getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new FloatBtnScrollListener(view.getLinearFloatBtnNum(), view.getLinearFloatBtnToTop()) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePosition();
            }
        });
        // Jumps straight to the first row and hides the button at once.
        view.getRelativeFloatBtn().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            view.getRelativeFloatBtn().setVisibility(View.GONE);
        });
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
    }

    private void updatePosition() {
        // Shows the last visible row, counted from one, and the server total. For example, rows 0
        // to 9 visible of 45 shows 10 and 45. With no rows, findLastVisibleItemPosition gives -1
        // and the counter shows 0.
        view.getTvFloatBtnNumCurrent().setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
        view.getTvFloatBtnNumTotal().setText(String.valueOf(total));
        // The button appears only once the first row has scrolled off; index 0 at the top, or -1
        // for an empty list, hides it.
        view.getRelativeFloatBtn().setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData(final int type) {
        // Only a first load (70002, also used by the reload button) swaps the error panel for the
        // loading panel; a pull refresh keeps the swipe layout's own indicator.
        if (type == 70002) {
            view.getLinearErrorReload().setVisibility(View.GONE);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        loadGoods(view.getActivity(), "gather", view.getActivity().getIntent().getStringExtra("intent_tag"))
                .subscribe(page -> {
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // The total is stored before setData and updatePosition, so the counter shows
                    // the new page's total together with its rows.
                    total = page.total;
                    adapter.setData(page.list);
                    // Back to the top, so the counter starts from the first rows of the replaced
                    // list.
                    view.getRecyclerView().scrollToPosition(0);
                    updatePosition();
                }, throwable -> {
                    LogUtil.error("NineGatherGoodsListPresenter-loadData-" + type + "-->" + throwable);
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // The error panel stays until its reload button starts a new first load.
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                });
    }
}
