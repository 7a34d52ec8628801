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
import com.torbelio.shoppingguide.util.log.LogUtil;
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

    private String roundShow;
    private int roundIndex;
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pendingIndex = 0;

    public static int visibleFlag = 0;


    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean result, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", result);
        bundle.putSerializable("page_index", index);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.g(bundle);
        return fragment;
    }

    @Override
    public void B_() {
        super.B_();
        visibleFlag = 1;
    }

    @Override
    public void C_() {
        super.C_();
        visibleFlag = 0;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {


    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void a(Intent intent) {

    }

    @Override
    protected void ah() {
        super.ah();
        if (ah && roundBean.getRound_show() != null) {


        }

    }

    @Override
    protected void ai() {
        if (ag && i_3) {
            presenter.c(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (f != null) {
                    presenter.a();
                    presenter.a(70004);
                }
            } else {
                presenter.c(layoutManager.p());
            }
        }


    }

    @Override
    public void aj() {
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
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return f;
    }

    @Override
    protected void c(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h_3 = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) am_().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        roundIndex = am_().getInt("page_index");
    }

    @Override
    protected void d() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(f, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.a(new SpaceItemDecoration(o().getApplicationContext(), 10018, 15));

        i_3 = true;
        ai();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Dragging the list downward while the parent app bar is collapsed expands the app bar again
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = rawX - lastTouchX;
                        int offsetY = rawY - lastTouchY;

                        lastTouchX = rawX;
                        lastTouchY = rawY;

                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.appBarOffset < 0) {

                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }

                        LogUtil.c("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);

                        break;
                }
                return false;
            }
        });
    }

    int lastTouchX = 0, lastTouchY = 0;

    @Override
    protected void e() {
        super.e();
        if (ah) {

            if(roundBean ==null){
                roundBean = (RushBuyRoundBean) am_().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                roundIndex = am_().getInt("page_index");
            }


            EventTracker.a(ai_(), "" + roundShow);
            EventTracker.a(ai_(), "" + (roundIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    public void i() {
        super.i();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.a(70001);
    }
}
