/*
 * Drives a CollectView. init must run first: it wires the recycler, the click targets and the
 * sign-in listener, and it sets the content root that the later lookups depend on. loadCollectData
 * sends the collect/list request, which ends in showList or failed on the main thread. showLayer
 * keeps at most one of the loading, error, not-signed-in and empty layouts visible. Managing mode
 * edits the adapter's selected-id set in place, syncChecks keeps the two header checkboxes in step
 * with it, and a delete reloads the list afterwards as a refresh.
 */
package com.torbelio.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_net.interceptor.InterceptorForPro;
import com.torbelio.shoppingguide.model.Goods;
import com.torbelio.shoppingguide.network.ApiClient;
import com.torbelio.shoppingguide.network.ApiService;
import com.torbelio.shoppingguide.network.BaseResponse;
import com.torbelio.shoppingguide.page.favorite.CollectView;
import com.torbelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.torbelio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.torbelio.shoppingguide.ui.widget.recycler.FloatBtnScrollListener;
import com.torbelio.shoppingguide.ui.widget.toast.ToastUtil;
import com.torbelio.shoppingguide.util.common.LogUtil;
import com.torbelio.shoppingguide.util.common.LoginUtil;
import com.torbelio.shoppingguide.util.net.NetSettingUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The collect page's work: loads the signed-in user's collection into the goods list, shows the
 * loading, empty, error and not-signed-in layouts, and in managing mode selects (all, or the
 * expired ones) and deletes collected goods. A change of the signed-in user loads the list again.
 */
public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener {

    /**
     * TYPE_FIRST puts up the loading layout before the request. TYPE_REFRESH leaves the list
     * visible, as a pull-to-refresh does, and the spinner is ended by showLayer.
     */
    private static final int TYPE_REFRESH = 70001;
    private static final int TYPE_FIRST = 70002;

    private final CollectView view;
    /**
     * Holds the goods shown and the set of selected ids; this class edits that set in place, so
     * the adapter and the checkboxes read the same set.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * Holds every request; clear() in destroy disposes the ones in flight and still leaves the
     * container usable for later adds.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    private final Set<String> invalidIds = new HashSet<>();
    private boolean managing;
    /**
     * The root for the views that CollectView does not expose; it stays null until init, so
     * showLayer and setText must not run before then.
     */
    private View content;

    /**
     * Given to the adapter, so a tap on an item's check updates the two header checkboxes.
     */
    private final Runnable selectChanged = new Runnable() {
        @Override
        public void run() {
            syncChecks();
        }
    };

    private final SharedPreferences.OnSharedPreferenceChangeListener loginChanged =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                    // Only a change of the stored token reloads the list; when that change is a
                    // sign-out, loadCollectData shows the not-signed-in layout without sending a
                    // request.
                    if (LoginUtil.KEY_TOKEN.equals(key)) {
                        loadCollectData(TYPE_FIRST);
                    }
                }
            };

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The not-signed-in layout must be a direct child of the container that also holds the
        // float button, the login button and the empty text.
        content = (View) view.getLinearNotLogin().getParent();
        final RecyclerView recycler = view.getRecyclerGoodsList();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(view.getHostActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new FloatBtnScrollListener(content.findViewById(R.id.linear_float_btn_num),
                content.findViewById(R.id.linear_float_btn_to_top)) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The float button shows once the top item has scrolled away, and the counter
                // reads the last visible position plus one over the item count: items 0 to 4 shown
                // out of 20 reads 5 and 20.
                content.findViewById(R.id.relative_float_btn).setVisibility(
                        layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                setText(R.id.tv_float_btn_num_current, "" + (layoutManager.findLastVisibleItemPosition() + 1));
                setText(R.id.tv_float_btn_num_total, "" + adapter.getItemCount());
            }
        });
        // All of these go to onClick, which tells them apart by view id, so each must carry the id
        // it tests for.
        for (View control : new View[]{content.findViewById(R.id.relative_float_btn), content.findViewById(R.id.btn_to_login),
                content.findViewById(R.id.tv_net_error_go_net_setting), view.getBtnErrorReload(), view.getLinearCollectManage(),
                view.getLinearAllCbx(), view.getLinearInvalidCbx(), view.getLinearCollectDelete()}) {
            control.setOnClickListener(this);
        }
        // Applies the starting state, which is not managing, so the selection rows and the delete
        // bar are hidden.
        showManaging();
        // Paired with the unregister in destroy. The listener is kept in a field, which matters
        // because SharedPreferences holds its listeners only weakly.
        LoginUtil.prefs(view.getHostActivity()).registerOnSharedPreferenceChangeListener(loginChanged);
    }

    @Override
    public void loadCollectData(int type) {
        Activity activity = view.getHostActivity();
        // When no user is signed in, the list is emptied and the not-signed-in layout is shown,
        // and no request is sent.
        if (!LoginUtil.isLogin(activity)) {
            adapter.setData(null);
            showLayer(view.getLinearNotLogin());
            return;
        }
        if (type == TYPE_FIRST) {
            view.getTvLoadingMessage().setText(R.string.collect_loading);
            showLayer(view.getLinearLoading());
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "collect/list");
        // buildParams adds the version and the token to the same map. The request runs on an io
        // thread and its results come back on the main thread, since both branches touch views.
        requests.add(service().getCollectList(InterceptorForPro.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<Goods>>>() {
                    @Override
                    public void accept(BaseResponse<List<Goods>> response) {
                        // A non-zero status or missing data counts as a failure; an empty list
                        // does not, and it ends in the empty layout.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            failed(response.getMsg());
                            return;
                        }
                        showList(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        failed(throwable.toString());
                    }
                }));
    }

    @Override
    public void destroy() {
        requests.clear();
        LoginUtil.prefs(view.getHostActivity()).unregisterOnSharedPreferenceChangeListener(loginChanged);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.relative_float_btn) {
            // Jumps to the top, and the button stays hidden until the next scroll decides again.
            view.getRecyclerGoodsList().scrollToPosition(0);
            v.setVisibility(View.GONE);
        } else if (id == R.id.btn_to_login) {
            view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
        } else if (id == R.id.tv_net_error_go_net_setting) {
            NetSettingUtil.openNetSetting(view.getHostActivity());
        } else if (id == R.id.btn_net_error_reload) {
            loadCollectData(TYPE_FIRST);
        } else if (id == R.id.linear_collect_manage) {
            // Both entering and leaving managing mode drop the selection.
            managing = !managing;
            adapter.getSelected().clear();
            showManaging();
        } else if (id == R.id.linear_all_cbx) {
            // Works as a toggle on the checkbox's current state: when it is checked the selection
            // is cleared, and when it is unchecked every loaded goods is selected.
            select(view.getCheckboxCollectAll().isChecked() ? new HashSet<String>() : allIds());
        } else if (id == R.id.linear_invalid_cbx) {
            // The same toggle for the expired goods; select copies invalidIds, so later edits to
            // the selection leave invalidIds intact.
            select(view.getCheckboxCollectInvalid().isChecked() ? new HashSet<String>() : invalidIds);
        } else if (id == R.id.linear_collect_delete) {
            delete();
        }
    }

    private void showList(List<Goods> list) {
        // invalidIds is rebuilt and the old selection is dropped before syncChecks runs, so the
        // checkboxes are compared against the new list.
        invalidIds.clear();
        for (Goods goods : list) {
            if (goods.getInvalid() == 1) {
                invalidIds.add(goods.getId());
            }
        }
        adapter.getSelected().clear();
        adapter.setData(list);
        // The counts are shown as text: 12 goods with 3 expired show 12 and 3.
        view.getTvCollectAllNum().setText("" + list.size());
        view.getTvCollectInvalidNum().setText("" + invalidIds.size());
        syncChecks();
        showLayer(list.isEmpty() ? content.findViewById(R.id.tv_collect_empty) : null);
    }

    private void failed(String msg) {
        LogUtil.error("CollectPresenterImpl-load-->" + msg);
        // The error layout covers the list even on a refresh.
        showLayer(view.getLinearErrorReload());
    }

    private void delete() {
        // When nothing is selected, a toast is shown and no request is sent.
        if (adapter.getSelected().isEmpty()) {
            ToastUtil.show(view.getHostActivity().getString(R.string.collect_select_none));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "collect/delete");
        // The ids are joined by commas in the set's iteration order, so {7, 9} gives "7,9" or
        // "9,7".
        params.put("ids", TextUtils.join(",", adapter.getSelected()));
        requests.add(service().deleteCollect(InterceptorForPro.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<Integer>>() {
                    @Override
                    public void accept(BaseResponse<Integer> response) {
                        // A refused delete shows the server's message, but the list is reloaded
                        // either way, as a refresh so that it stays visible.
                        if (response.getStatus() != 0) {
                            ToastUtil.show(response.getMsg());
                        }
                        loadCollectData(TYPE_REFRESH);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A transport error causes no reload, so the list and the selection stay
                        // as they were.
                        LogUtil.error("CollectPresenterImpl-delete-->" + throwable);
                        ToastUtil.show(view.getHostActivity().getString(R.string.collect_delete_failed));
                    }
                }));
    }

    private void showManaging() {
        // The base rows and the delete bar show only while managing, and the adapter gets the flag
        // together with the callback it fires on selection changes.
        view.getTvCollectManage().setText(managing ? R.string.collect_manage_done : R.string.collect_manage);
        int shown = managing ? View.VISIBLE : View.GONE;
        view.getLinearAllBase().setVisibility(shown);
        view.getLinearInvalidBase().setVisibility(shown);
        view.getLinearCollectDelete().setVisibility(shown);
        adapter.setManaging(managing, selectChanged);
        syncChecks();
    }

    private void select(Set<String> ids) {
        Set<String> selected = adapter.getSelected();
        selected.clear();
        selected.addAll(ids);
        // Redraws every item so that their checks match the new set.
        adapter.notifyDataSetChanged();
        syncChecks();
    }

    /** "All" is checked when every goods is selected, "invalid" when exactly the expired ones are. */
    private void syncChecks() {
        Set<String> selected = adapter.getSelected();
        // The guard against an empty selection matters. With no expired goods and nothing
        // selected, both sets are empty and equal, so without it the invalid box would show as
        // checked. When every goods has expired, selecting all checks both boxes.
        view.getCheckboxCollectAll().setChecked(!selected.isEmpty() && selected.equals(allIds()));
        view.getCheckboxCollectInvalid().setChecked(!selected.isEmpty() && selected.equals(invalidIds));
    }

    private Set<String> allIds() {
        Set<String> ids = new HashSet<>();
        for (Goods goods : adapter.getData()) {
            ids.add(goods.getId());
        }
        return ids;
    }

    /** Shows one of the layouts over the list (none for the list itself) and ends a refresh. */
    private void showLayer(View layer) {
        // Any outcome ends a pull-to-refresh spinner.
        view.getSwipeToLoadLayout().setRefreshing(false);
        for (View each : new View[]{view.getLinearLoading(), view.getLinearErrorReload(), view.getLinearNotLogin(),
                content.findViewById(R.id.tv_collect_empty)}) {
            // Only the given layer is visible; null, or any view that is not among these four,
            // hides all of them.
            each.setVisibility(each == layer ? View.VISIBLE : View.GONE);
        }
    }

    private void setText(int id, String text) {
        ((android.widget.TextView) content.findViewById(id)).setText(text);
    }

    private static ApiService service() {
        // A new Retrofit service for each request; the system property api.base.url can replace
        // this base URL.
        return ApiClient.getService("http://api.shop.example/");
    }
}
