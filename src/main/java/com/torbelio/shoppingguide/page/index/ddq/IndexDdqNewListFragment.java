/*
 * Shows one round's goods list inside IndexDdqNewFragment's pager, built from the RushBuyRoundBean
 * and index passed to newInstance. inflateView reads those arguments. initViews sets up the
 * RecyclerView and the touch handling, then calls lazyLoad, which has the presenter load the list
 * on the first visible pass and otherwise report the last visible position. Pull-to-refresh
 * reloads through onRefresh. The fragment passes itself to IndexDdqNewListPresenterImpl as an
 * IndexDdqNewListView, and its getParent methods forward to the static views of
 * IndexDdqNewFragment, so they return null before the parent inflates or after its view is
 * destroyed.
 */
package com.torbelio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.model.RushBuyRoundBean;
import com.torbelio.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.torbelio.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.torbelio.shoppingguide.ui.fragment.base.BaseFragment;
import com.torbelio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.torbelio.shoppingguide.util.common.LogUtil;
import com.torbelio.shoppingguide.util.statistics.EventTracker;
import com.torbelio.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment
        implements
        OnRefreshListener,
        OnItemClickListener,
        IndexDdqNewListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private IndexDdqNewListPresenter presenter;

    private LinearLayoutManager layoutManager;

    /**
     * Round label and zero-based position taken from the arguments; onVisible uses both for page
     * and event tracking.
     */
    private String roundShow;
    private int roundIndex;
    /**
     * Placeholder until inflateView replaces it with the bean from the arguments; getRoundBean
     * returns whichever is current.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pendingIndex = 0;

    /**
     * Static, so it is shared by every instance: 1 after any list page resumes and 0 after any
     * pauses, with the last call winning.
     */
    public static int visibleFlag = 0;


    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean result, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", result);
        // The int is autoboxed to Integer here, which is why getInt can read it back in
        // inflateView.
        bundle.putSerializable("page_index", index);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has produced the view, since the binder looks views
        // up inside it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLazyLoaded && roundBean.getRound_show() != null) {


        }

    }

    @Override
    protected void lazyLoad() {
        if (isFragmentVisible && isViewInitialized) {
            // The position is first set to 1; when an adapter already exists it is replaced by the
            // last visible item, for example 1 then 12 if item 12 is the last on screen, or -1 if
            // no item is laid out.
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    // init runs before the first load, and the first load uses code 70004, a
                    // different code from the 70001 used by pull-to-refresh.
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }


    }

    @Override
    public void initPresenter() {
        //绑定presenter
        presenter = new IndexDdqNewListPresenterImpl(this);
    }


    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }


    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getTabTitle() {
        return null;
    }

    @Override
    public String getTabSubtitle() {
        return null;
    }

    @Override
    public String getTabTag() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getParentFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getParentFloatNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getParentFloatToTopLayout() {
        return IndexDdqNewFragment.getFloatToTopLayout();
    }

    @Override
    public CoordinatorLayout getParentCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getParentAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Replaces the field's placeholder bean with the one passed through newInstance and caches
        // its label and index.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        roundIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        // Adds vertical spacing of 15, in SpaceItemDecoration's units, between list items.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.LIST_VERTICAL, 15));

        isViewInitialized = true;
        // A page that is already visible loads now; otherwise lazyLoad waits for the base class to
        // call it again when visibility changes.
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Dragging the list downward while the parent app bar is collapsed expands the app bar again
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = rawX - lastTouchX;
                        int offsetY = rawY - lastTouchY;

                        lastTouchX = rawX;
                        lastTouchY = rawY;

                        // A positive offsetY means the finger moved down since the previous event.
                        // For example, a move from y=400 to y=410 gives 10. With appBarOffset at
                        // -120 the app bar is expanded with animation and refresh is disabled, so
                        // that drag opens the bar instead of starting a refresh. With appBarOffset
                        // at 0 refresh is enabled again.
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.appBarOffset < 0) {

                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);

                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // its own scrolling and refresh gestures.
                return false;
            }
        });
    }

    /**
     * Last raw touch position, updated on every down and move event, so offsets are per-event
     * deltas rather than distances from the start of the touch.
     */
    int lastTouchX = 0, lastTouchY = 0;

    @Override
    protected void onVisible() {
        super.onVisible();
        // Tracking runs only after the first lazy load, so the first appearance before loading is
        // not recorded.
        if (isLazyLoaded) {

            // Restores the bean, label and index from the arguments if the bean has been lost.
            if(roundBean ==null){
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                roundIndex = getArguments().getInt("page_index");
            }


            EventTracker.trackPage(getContext(), "" + roundShow);
            // The event reports the index as one-based, for example roundIndex 0 becomes "1".
            EventTracker.trackEvent(getContext(), "" + (roundIndex + 1), "", roundShow, "" + roundShow, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reload uses code 70001, unlike the 70004 of the first load.
        presenter.loadData(70001);
    }
}
