package com.torbelio.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelio.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.torbelio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.torbelio.shoppingguide.util.common.LogUtil;

/**
 * One tab of the 9.9 page: the goods of the tab that the argument "tab" names.
 */
public class NineGoodsListFragment extends Fragment {

    public static NineGoodsListFragment newInstance(String tab) {
        Bundle args = new Bundle();
        args.putString("tab", tab);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recycler = new RecyclerView(getContext());
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        final GoodsListAdapter adapter = new GoodsListAdapter();
        recycler.setAdapter(adapter);
        NineGatherGoodsListPresenter.loadGoods(getContext(), "tab", getArguments().getString("tab"))
                .subscribe(page -> adapter.setData(page.list),
                        throwable -> LogUtil.error("NineGoodsListFragment-load-->" + throwable));
        return recycler;
    }
}
