/*
 * Drives the 9.9 page from one "nine/index" request. The response fills a four-column navigation
 * grid, whose entries open NineGatherGoodsListActivity, and a tab pager rebuilt on every load. A
 * guard flag allows one request at a time. A tab named by a link waits in pendingTab until a load
 * brings a tab with that id. Callers pass 70002 for a load with the loading layout, and refresh
 * passes 70001.
 */
package com.torbelio.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_net.interceptor.InterceptorForPro;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.torbelio.shoppingguide.model.NineData;
import com.torbelio.shoppingguide.network.ApiClient;
import com.torbelio.shoppingguide.page.index.nine.IndexNineView;
import com.torbelio.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.torbelio.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.torbelio.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the 9.9 page: the navigation entries, each opening its gathered goods list, and the tabs,
 * each a goods list page. 70002 is the first load (with the loading layout), 70001 a refresh.
 */
public class IndexNinePresenter {

    private final IndexNineView view;
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Cleared and refilled in place, so NavigationAdapter keeps reading the same list.
     */
    private final List<NineData.Navigation> navigation = new ArrayList<>();
    /**
     * Replaced on each load; the pager adapter reads this field, not a copy.
     */
    private List<NineData.Tab> tabs = new ArrayList<>();
    private String pendingTab;
    /**
     * Set before the request and cleared in both callbacks, so a call made while one is running is
     * ignored.
     */
    private boolean loading;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void loadData(final int type) {
        if (loading) {
            return;
        }
        loading = true;
        // Only 70002 resets the error and shows loading; other types rely on the swipe spinner.
        if (type == 70002) {
            view.getErrorLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/index");
        requests.add(ApiClient.getService("http://api.shop.example/").getNineIndex(InterceptorForPro.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    if (response.getStatus() != 0 || response.getData() == null) {
                        showError("status " + response.getStatus());
                    } else {
                        show(response.getData());
                    }
                }, throwable -> {
                    loading = false;
                    showError(String.valueOf(throwable));
                }));
    }

    /** Drops the request in flight once the page's views are gone. */
    public void destroy() {
        requests.clear();
    }

    public void refresh() {
        loadData(70001);
    }

    /** Selects the tab whose id the link's "tab" names, once the tabs are there. */
    public void jumpPage(String url) {
        if (url != null) {
            // With a link ending in "?tab=12" pendingTab becomes "12"; with no "tab" parameter it
            // becomes null and nothing is selected.
            pendingTab = Uri.parse(url).getQueryParameter("tab");
            selectPendingTab();
        }
    }

    private void selectPendingTab() {
        // Clearing pendingTab on a match ends the loop, so the first matching tab wins; with no
        // match the id waits for the next load.
        for (int i = 0; pendingTab != null && i < tabs.size(); i++) {
            if (pendingTab.equals(tabs.get(i).id)) {
                view.getViewPager().setCurrentItem(i);
                pendingTab = null;
            }
        }
    }

    private void showError(String why) {
        LogUtil.error("IndexNinePresenter-loadData-->" + why);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorLayout().setVisibility(View.VISIBLE);
        // Reload goes through the 70002 path, so the loading layout shows again.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
    }

    private void show(NineData data) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        navigation.clear();
        if (data.navigation != null) {
            navigation.addAll(data.navigation);
        }
        RecyclerView recycler = view.getNavigationRecycler();
        // The grid manager and adapter are set only on the first load; later loads just notify.
        if (recycler.getAdapter() == null) {
            recycler.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
            recycler.setAdapter(new NavigationAdapter());
        }
        recycler.getAdapter().notifyDataSetChanged();

        // A missing tab list becomes an empty one, which gives the pager zero pages.
        tabs = data.tabs == null ? new ArrayList<NineData.Tab>() : data.tabs;
        // Read before setAdapter, which otherwise makes every load look like a later one.
        boolean first = view.getViewPager().getAdapter() == null;
        // Saved before the new adapter replaces the old one, so the user's tab can be restored.
        int current = view.getViewPager().getCurrentItem();
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getFragmentManagerCompat()) {
            @Override
            public Fragment getItem(int position) {
                return NineGoodsListFragment.newInstance(tabs.get(position).id);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).name;
            }
        });
        // Clamps the saved tab to the new count without animating: tab 5 with 3 tabs gives 2, and
        // no tabs gives 0.
        view.getViewPager().setCurrentItem(Math.min(current, Math.max(0, tabs.size() - 1)), false);
        // The strip is bound to the pager once; later loads only refresh its titles.
        if (first) {
            view.getTabLayout().setViewPager(view.getViewPager());
        } else {
            view.getTabLayout().notifyDataSetChanged();
        }
        // Runs after the pager holds the new tabs, so a link id that arrived earlier can now be
        // selected.
        selectPendingTab();
    }

    private class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_nine_navigation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final NineData.Navigation entry = navigation.get(position);
            ImageLoader.load(entry.pic, (SuperDraweeView) holder.itemView.findViewById(R.id.img_nine_navigation_pic), 0);
            ((TextView) holder.itemView.findViewById(R.id.tv_nine_navigation_title)).setText(entry.title);
            holder.itemView.setOnClickListener(v -> {
                // Opens the gathered list with the entry's title and tag as extras.
                Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
                intent.putExtra("intent_title", entry.title);
                intent.putExtra("intent_tag", entry.tag);
                view.getHostActivity().startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return navigation.size();
        }
    }
}
