/*
 * A child fragment that shows a search bar, a vertical tab list of top-level categories and a
 * pager of their pages. inflateView builds the layout, stores the tab layout, pager and activity
 * in static fields, marks the fragment prepared and calls lazyLoad. Once the fragment is visible
 * and prepared, lazyLoad fills the search hint. If the pager has no adapter yet, loadCategories
 * installs an empty adapter, shows a skeleton and requests the category list. A response feeds
 * applyCategories and updateCategoryAdapter; a failure shows an error panel whose button repeats
 * the request, and onDestroyView disposes the request and clears the statics.
 */
package com.torbelio.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torbelio.shoppingguide.network.ApiClient;
import com.torbelio.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.torbelio.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.torbelio.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.torbelio.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.torbelio.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.torbelio.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabCheckableItem;
import com.torbelio.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.torbelio.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.torbelio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torbelio.shoppingguide.util.common.DensityUtil;
import com.torbelio.shoppingguide.util.common.LogUtil;
import com.torbelio.shoppingguide.util.net.NetSettingUtil;
import com.torbelio.shoppingguide.util.intent.SearchIntentUtil;
import com.torbelio.shoppingguide.util.statistics.event.model.EventParams;
import com.torbelio.shoppingguide.util.statistics.EventTracker;
import com.dtk.lib_net.interceptor.InterceptorForPro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 类目页面-分类功能Fg层
 */

public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {

    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;

    /* 一级分类 */
    static VerticalTabLayout tabLayout;
    /**
     * These static fields are shared by every instance, and the last inflateView overwrites them.
     * The static applyCategories and updateCategoryAdapter reach the views only through them, so
     * they work only after inflateView has run.
     */
    static DummyViewPager viewPager;
    static FragmentActivity activity;
    /**
     * loadCategories replaces this on every call. updateCategoryAdapter skips its update while it
     * is null.
     */
    static CategoryLevel2FgAdapter adapter;//分类适配器
    /* 一级分类 */
    Goods_Search_Hot_New hotWord;
    //断网加载重试
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /**
     * Not bound by ButterKnife; inflateView looks it up directly.
     */
    LinearLayout topBase;
    /**
     * Holds the subscription from the most recent loadCategories call, which onDestroyView
     * disposes.
     */
    private Disposable categoryRequest;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;

    /**
     * 检测是否按下返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {//点击返回键
        // Returns false only for the back key code; the event argument is never read.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    public static IndexCategoryPro2Fg newInstance() {
        // An empty Bundle is attached, so getArguments returns a bundle that holds nothing.
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs tabLayout, viewPager and activity set by inflateView and a non-null list. Both children
     * have zero width, so the weights decide the split. If the two share a 1000 px row alone, any
     * image gives 300/700 px; otherwise 250/750 px.
     */
    public static void applyCategories(List<CategoryLevel1> categoryLevel1s) {
        //含有图片则分类展示时候 tabLayout增加权重
        boolean isHaveImg = false;
        // The search stops at the first category with a non-empty image. An empty list leaves the
        // flag false and gives the 25/75 split.
        for (CategoryLevel1 bean : categoryLevel1s) {
            if (!TextUtils.isEmpty(bean.getImage())) {
                isHaveImg = true;
                break;
            }
        }
        if (isHaveImg) {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.30f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.70f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }

        // Every tab row gets a fixed height of 45 dp, converted to pixels.
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0));
        // The tab adapter is built from this list on every call.
        CategoryTabAdapter tabCategoryAdapter = new CategoryTabAdapter(activity, categoryLevel1s);
        tabLayout.setTabAdapter(tabCategoryAdapter);// 设置分类指示栏
    }

    /**
     * hotSearchList must be non-null, since it is sized and iterated. If no item has assign == 1,
     * hotWord stays a freshly created object and is still passed to search later.
     */
    private void loadHotSearch() {
        if (tvSearch != null) {
            // Reads a static list held by the home presenter, so the hint depends on whatever that
            // presenter last stored.
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.info("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            hotWord = new Goods_Search_Hot_New();
            // The loop never breaks. When several items have assign 1, the last one wins.
            for (Goods_Search_Hot_New word : hotSearchList) {
                if (word.getAssign() == 1) {
                    hotWord = word;
                }
            }
            String keyword = hotWord.getName();
            // Falls back to the fixed label when the chosen word's name is null or empty.
            if (!TextUtils.isEmpty(keyword)) {
                tvSearch.setText(keyword);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * 绑定tab相关点击处理事件
     */
    private void bindTabListeners() {
        // Keeps tabs and pages in step: a tab selection moves the pager, and onPageSelected moves the
        // tab.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabCheckableItem tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabCheckableItem tab, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    private void loadCategories() {
        // The skeleton covers linearCategoryBase while that view is invisible. Both the success
        // path and the error path hide the skeleton.
        showSkeleton();
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> categories = new ArrayList<>();
        // The pager first gets an adapter over an empty list. After this, getAdapter is non-null,
        // so lazyLoad will not start another load even if the request fails.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categories, viewPager, "超级分类");
        viewPager.setAdapter(adapter);
        //设置页间距
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        //      error-base
        linearErrorReload.setVisibility(View.GONE);
        /* 加载分类接口 */
        Map<String, String> mapAll = new HashMap<>();//公共参数
        // The route is the only parameter set here. The map then goes through
        // InterceptorForPro.buildParams with the activity before it is sent.
        mapAll.put("r", "list/cates");
        // The request runs on the io scheduler. Both callbacks run on the main thread, because
        // they change views.
        categoryRequest = ApiClient.getService("http://api.shop.example/").getCategoryList(InterceptorForPro.buildParams(mapAll, getActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew resultInfo) {
                        LogUtil.info("IndexCategoryProFragment--call---->" + resultInfo.getStatus());
                        if (resultInfo != null) {
                            // The tab list and the pager adapter get this same list, which keeps
                            // tab positions and page positions in line.
                            List<CategoryLevel1> categoriesNew = resultInfo.getData();
                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // applyCategories iterates the list, so getData must not return null
                            // here.
                            applyCategories(categoriesNew); // 显示数据
                            updateCategoryAdapter(categoriesNew);//刷新类别
                        } else {
                            showErrorReload();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any error in the request chain ends in the reload panel, so the user can
                        // retry.
                        showErrorReload();
                        LogUtil.info("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    private void showErrorReload() {
        // Does nothing once ButterKnife.unbind has cleared the bound fields in onDestroyView.
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener, so repeated failures still leave a
            // single handler.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry starts from the beginning: it shows a new skeleton, installs an
                    // empty adapter, hides this panel and sends a new request.
                    loadCategories();
                }
            });
        }
    }

    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;

    private void showSkeleton() {
        // Hides the previous skeleton before a new one is bound to the same view.
        hideSkeleton();
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }


    private void hideSkeleton() {
        // Does nothing before the first showSkeleton call.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    public static void updateCategoryAdapter(List<CategoryLevel1> categories) {
        // Does nothing before loadCategories first creates the adapter, or after onDestroyView
        // clears it.
        if (adapter != null) {
            adapter.updateData(categories);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /**
     * 设置控件处理监听事件
     */
    @Override
    protected void initViews() {
        /* 搜索 */
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //埋点
                EventParams eventParams = new EventParams();
                // These four values are tracked as the click and are also read back below to build
                // the search route.
                eventParams.setType("click");
                eventParams.setName("超级分类搜索");
                eventParams.setPage("超级分类");
                eventParams.setMode("normal");
                EventTracker.trackEvent(activity.getApplicationContext(),
                        eventParams.getType(),
                        eventParams.getName(),
                        eventParams.getPage(),
                        eventParams.getMode(),
                        eventParams.getExtra());

                // The route is built from the same page and name that were just tracked, and is
                // passed to the search screen as its origin.
                String searchFrom = EventTracker.buildRoute(false, eventParams.getPage(), eventParams.getName());
                // hotWord is null if loadHotSearch never ran with tvSearch bound.
                SearchIntentUtil.startSearch(activity, "intent_search_from_normal_start", searchFrom, hotWord);
            }
        });
        // The tab listeners need tabLayout and viewPager, so this step depends on inflateView
        // having stored them.
        bindTabListeners();
        //无网状态下-点击跳网络设置
        bindNetSettingClick();
    }

    /**
     * 加载数据
     */
    @Override
    public void initPresenter() {
    }

    /**
     * 无网状态下-点击跳转网络设置-bindNetSettingClick
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getActivity here instead of the static activity field.
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // Both flags must be true; isPrepared is set in inflateView just before it calls this
        // method.
        if (isVisibleToUser && isPrepared) {
            // The hint is refreshed on every qualifying call, unlike the categories, which load
            // only while the pager has no adapter.
            loadHotSearch();        //加载搜索--load
            try {
                // Any exception here is only logged, for example when viewPager is null.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    /**
     * 创建view
     */
    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        //状态栏高度自适应
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        // Top padding equal to the status bar height moves the content below the status bar.
        topBase.setPadding(0, statusBarHeight, 0, 0);
        /* 分类 */
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Stored for the static methods, which cannot call getActivity themselves.
        activity = getActivity();
        // isPrepared must be set before lazyLoad runs, because lazyLoad returns early without it.
        isPrepared = true;
        lazyLoad();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible.
        EventTracker.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasLoaded) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the category request in flight, then the bound fields and the statics, which would
        // keep the old views and activity; topBase keeps its reference.
        if (categoryRequest != null) {
            // Disposing stops a late response from reaching views that are unbound just below.
            categoryRequest.dispose();
        }
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        activity = null;
        adapter = null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the full load, including the skeleton and a fresh empty adapter.
        loadCategories();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

}
