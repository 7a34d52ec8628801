/*
 * Runs the personal center page. init wires every row, picture and grid to open a link;
 * refreshState switches the header between the signed-out prompt and the signed-in user; loadData
 * fetches the center data for a signed-in user. The fetched data sits in a field all three share.
 * Clicks look up their links in it when they happen, and show stores it before refreshing, so rows
 * wired before the data arrives still open the latest links. Sign-in state is always read from
 * LoginUtil at call time.
 */
package com.torbelio.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_net.interceptor.InterceptorForPro;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.torbelio.shoppingguide.model.PersonalCenterData;
import com.torbelio.shoppingguide.network.ApiClient;
import com.torbelio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.torbelio.shoppingguide.page.index.aindex.IndexActivity;
import com.torbelio.shoppingguide.page.index.personal.PersonalCenterView;
import com.torbelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.torbelio.shoppingguide.page.point.SignInActivity;
import com.torbelio.shoppingguide.ui.widget.MyGridView;
import com.torbelio.shoppingguide.util.common.LogUtil;
import com.torbelio.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The personal center: the signed-in user, the user's center data from the API and the links
 * that its rows, picture and grids open.
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {

    /**
     * Request code for the sign-in screen. The fragment starts that screen, so the result reaches
     * the fragment and not the host activity.
     */
    public static final int REQUEST_LOGIN = 1;

    private final PersonalCenterView view;
    /**
     * Last center data received; it is null until a load succeeds, and every reader checks for
     * that.
     */
    private PersonalCenterData data;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    @Override
    public void init() {
        view.getLoginRegisterText().setOnClickListener(v -> {
            // Tapping the header while signed in does nothing; only a signed-out user is sent to
            // sign in.
            if (!LoginUtil.isLogin(activity())) {
                view.asFragment().startActivityForResult(new Intent(activity(), UserLoginActivity.class), REQUEST_LOGIN);
            }
        });
        view.getSignInLayout().setOnClickListener(v -> activity().startActivity(new Intent(activity(), SignInActivity.class)));
        // The host must be IndexActivity, since this cast is unchecked.
        view.getCollectLayout().setOnClickListener(v ->
                ((IndexActivity) activity()).showPageOf(IndexCollectFragment.class));
        openOnClick(view.getMyOrderLayout(), "order");
        openOnClick(view.getFootprintLayout(), "footprint");
        openOnClick(view.getGoodsStatusLayout(), "goods_state");
        openOnClick(view.getPointRulesBase(), "point_rules");
        openOnClick(view.getPointWithdrawLayout(), "withdraw");
        openOnClick(view.getPointStoreBase(), "store");
        openOnClick(view.getConfigActImage(), "act");
        // Items come back through the grid's adapter, whose getItem returns the
        // PersonalCenterData.Item at that position; its url is opened the same way as the rows'
        // links.
        for (MyGridView grid : new MyGridView[]{view.getTkToolsGrid(), view.getActivityGrid(), view.getToolsGrid()}) {
            grid.setOnItemClickListener((parent, item, position, id) ->
                    openUrl(((PersonalCenterData.Item) parent.getItemAtPosition(position)).url));
        }
    }

    /**
     * The link is looked up by key when tapped, not when wired. A row does nothing until data with
     * a links map has loaded, then follows its current value; a missing key gives null, which
     * openUrl ignores.
     */
    private void openOnClick(View row, final String link) {
        row.setOnClickListener(v -> {
            if (data != null && data.links != null) {
                openUrl(data.links.get(link));
            }
        });
    }

    /**
     * Null or empty urls are dropped; anything else goes to whichever app handles ACTION_VIEW for
     * that Uri.
     */
    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void refreshState() {
        boolean login = LoginUtil.isLogin(activity());
        // Point info and the sign-in row are shown only to a signed-in user.
        view.getPointInfoLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        view.getSignInLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            view.getLoginRegisterText().setText(R.string.personal_login_register);
        } else if (data != null) {
            view.getLoginRegisterText().setText(data.name);
            ImageLoader.load(data.logo, (SuperDraweeView) view.getUserLogoView(), 0);
        }
    }

    @Override
    public void loadData() {
        // A signed-out user gets no request, and the skeleton is hidden so the page does not wait
        // on data that never comes.
        if (!LoginUtil.isLogin(activity())) {
            view.getSkeletonRoot().setVisibility(View.GONE);
            return;
        }
        // Shown here and hidden on success or failure, so it covers the page only while the
        // request is out.
        view.getSkeletonRoot().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "user/center");
        ApiClient.getService("http://api.shop.example/").getPersonalCenter(InterceptorForPro.buildParams(params, activity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view.getSkeletonRoot() == null) {
                        return; // the page's views are gone
                    }
                    view.getSkeletonRoot().setVisibility(View.GONE);
                    // A response without data hides the skeleton but leaves the earlier data and
                    // its display in place.
                    if (response.getData() != null) {
                        show(response.getData());
                    }
                }, throwable -> {
                    LogUtil.error("PersonalCenterPresenter-loadData-->" + throwable);
                    if (view.getSkeletonRoot() != null) {
                        view.getSkeletonRoot().setVisibility(View.GONE);
                    }
                });
    }

    private void show(PersonalCenterData data) {
        // Stored before refreshState, so the header reads the new name and logo and later clicks
        // read the new links.
        this.data = data;
        refreshState();
        view.getPointNumText().setText(data.point);
        view.getEstimateThisMonthText().setText(data.estimate_this_month);
        view.getEstimateLastMonthText().setText(data.estimate_last_month);
        // A sign_state of 1 shows the signed layout with sign_text in its text; any other value
        // shows the not-signed reminder with the same text.
        boolean signed = data.sign_state == 1;
        view.getSignBaseLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
        (signed ? view.getSignRemindText() : view.getNotSignRemindText()).setText(data.sign_text);
        // An empty act_pic hides the whole banner; the picture is still handed to ImageLoader
        // either way.
        view.getConfigActBase().setVisibility(TextUtils.isEmpty(data.act_pic) ? View.GONE : View.VISIBLE);
        ImageLoader.load(data.act_pic, view.getConfigActImage(), 0);
        showGrid(view.getToolsTkBase(), view.getTkToolsGrid(), data.tk_tools);
        showGrid(view.getActivityBase(), view.getActivityGrid(), data.activities);
        showGrid(view.getToolsBase(), view.getToolsGrid(), data.tools);
    }

    private void showGrid(LinearLayout base, MyGridView grid, final List<PersonalCenterData.Item> items) {
        // A null or empty list hides the group's base. Null also clears the grid's adapter, while
        // an empty list gets an adapter with no items.
        base.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        grid.setAdapter(items == null ? null : new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid offers one and inflates a new cell only
                // otherwise. Title and picture are set on every call, so a reused cell never shows
                // its earlier item.
                View item = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_grid, parent, false);
                ((TextView) item.findViewById(R.id.tv_personal_grid_title)).setText(items.get(position).title);
                ImageLoader.load(items.get(position).pic, (SuperDraweeView) item.findViewById(R.id.img_personal_grid_pic), 0);
                return item;
            }
        });
    }
}
