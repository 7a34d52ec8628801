/*
 * Fetches the list of rush-buy rounds for the round page. On success it sets up a pager with one
 * list page per round and binds the indicator to it. On failure it shows an error layout whose
 * buttons retry or open the network settings. Requests share one container that destroy clears,
 * and each successful load puts a new adapter on the pager.
 */
package com.torbelio.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_net.interceptor.InterceptorForPro;
import com.torbelio.shoppingguide.model.RushBuyRoundBean;
import com.torbelio.shoppingguide.network.ApiClient;
import com.torbelio.shoppingguide.network.BaseResponse;
import com.torbelio.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.torbelio.shoppingguide.page.index.ddq.IndexDdqNewView;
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
 * Loads the rush-buy rounds: the indicator shows them and the pager a list page for each.
 */
public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private final IndexDdqNewView view;
    private final CompositeDisposable requests = new CompositeDisposable();

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Runs on every load and retry, so an earlier error layout gives way to the loading
        // layout.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/rounds");
        requests.add(ApiClient.getService("http://api.shop.example/").getDdqRounds(InterceptorForPro.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<RushBuyRoundBean>> response) {
                        // A non-zero status or missing data is treated like a thrown error.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError("status " + response.getStatus());
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showRounds(response.getData());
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
        // Disposes pending requests so no callback touches views that are gone; the container
        // stays usable.
        requests.clear();
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        // The pager's pages come from the rounds list captured here; each page gets its round and
        // its position in the list.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentManagerCompat()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // The offscreen limit equals the round count, so every list page stays alive once made;
        // five rounds keep all five. An empty list gives 0, which ViewPager raises to its default
        // of 1.
        view.getViewPager().setOffscreenPageLimit(rounds.size());
        // The indicator is bound after the adapter is set and with the same rounds, so its entries
        // match the pages.
        view.getIndicatorView().setViewPager(view.getViewPager(), rounds);
    }

    private void showError(String reason) {
        LogUtil.error("IndexDdqNewPresenter-rounds-->" + reason);
        view.getLoadingLayout().setVisibility(View.GONE);
        // Hides loading and shows the error layout; the retry button calls loadData, which swaps
        // them back.
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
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
