/*
 * Fetches the hot search words through the "search/hot-words" route and publishes them in the
 * static hotSearchList. Readers such as IndexHomeNewPresenter.recommendedWord read that field.
 * After a successful load it calls IndexHomeNewFragment.showHotWord so the home page can show the
 * new word.
 */
package com.torbelio.shoppingguide.page.index.home.presenter;

import android.content.Context;

import com.dtk.lib_net.interceptor.InterceptorForPro;
import com.torbelio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torbelio.shoppingguide.network.ApiClient;
import com.torbelio.shoppingguide.network.BaseResponse;
import com.torbelio.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.torbelio.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the hot search words that the search boxes show.
 */
public class IndexHomePresenter {

    /** The hot search words, never null: empty until they have loaded. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final Context context;

    public IndexHomePresenter(Context context) {
        this.context = context;
    }

    public void loadHotSearch() {
        Map<String, String> params = new HashMap<>();
        params.put("r", "search/hot-words");
        ApiClient.getService("http://api.shop.example/").getHotSearchList(InterceptorForPro.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void accept(BaseResponse<List<Goods_Search_Hot_New>> response) {
                        // A response without data leaves the previous list, so the field keeps its
                        // non-null content.
                        if (response.getData() != null) {
                            // The whole reference is replaced rather than the old list filled, so
                            // readers pick up the new list on their next read.
                            hotSearchList = response.getData();
                            IndexHomeNewFragment.showHotWord();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failure only logs; the previous words stay in use.
                        LogUtil.error("IndexHomePresenter-hotSearch-->" + throwable);
                    }
                });
    }
}
