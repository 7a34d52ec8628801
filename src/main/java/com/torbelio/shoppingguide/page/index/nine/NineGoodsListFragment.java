/*
 * Builds its RecyclerView in code with a vertical LinearLayoutManager and a GoodsListAdapter, and
 * loads its goods through NineGatherGoodsListPresenter.loadGoods. It drives float views that
 * IndexNineNewFragment holds statically, so every tab writes to the same button.
 */
package com.torbelio.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.page.index.nine.presenter.NineGatherGoodsListPresenter;
import com.torbelio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.torbelio.shoppingguide.ui.widget.recycler.FloatBtnScrollListener;
import com.torbelio.shoppingguide.util.common.LogUtil;

/**
 * One tab of the 9.9 page: the goods of the tab that the argument "tab" names. The page's float
 * button shows once the list has moved past its first goods: the position and the tab's total
 * while the list scrolls, to-top when it rests, and its click brings the list back to the top.
 */
public class NineGoodsListFragment extends Fragment {

    /**
     * The total reported by the loaded page, which may differ from the list's size; it is 0 until
     * the load returns.
     */
    private int total;

    public static NineGoodsListFragment newInstance(String tab) {
        Bundle args = new Bundle();
        args.putString("tab", tab);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RecyclerView recycler = new RecyclerView(getContext());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(layoutManager);
        final GoodsListAdapter adapter = new GoodsListAdapter();
        recycler.setAdapter(adapter);
        // The listener gets the page's counter and to-top views; this override writes the counter
        // itself.
        recycler.addOnScrollListener(new FloatBtnScrollListener(IndexNineNewFragment.getLinearFloatBtnNum(),
                IndexNineNewFragment.getLinearFloatBtnToTop()) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                final RelativeLayout floatBtn = IndexNineNewFragment.getRelativeFloatBtn();
                ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current))
                        .setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
                ((TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(total));
                // Hidden while row 0 is still first in sight, even partly.
                floatBtn.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // Re-bound on each scroll. A click scrolls to the top, expands the page's app bar
                // so the header shows again, and hides the button at once.
                floatBtn.setOnClickListener(v -> {
                    recycler.scrollToPosition(0);
                    IndexNineNewFragment.appBarLayout.setExpanded(true);
                    floatBtn.setVisibility(View.GONE);
                });
            }
        });
        // Asks for the goods by key "tab" with this fragment's tab id; a failure only logs and
        // leaves the list empty.
        NineGatherGoodsListPresenter.loadGoods(getContext(), "tab", getArguments().getString("tab"))
                .subscribe(page -> {
                            total = page.total;
                            adapter.setData(page.list);
                        },
                        throwable -> LogUtil.error("NineGoodsListFragment-load-->" + throwable));
        return recycler;
    }
}
