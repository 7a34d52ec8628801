/*
 * Robolectric tests for the favorites tab, run against the inherited test server, whose
 * collections.demo array holds the signed-in user's goods. openCollectTab() starts IndexActivity,
 * clicks the tab titled collect_tab_title and keeps the page shown after that click. signIn()
 * first writes a token into LoginUtil's preferences so the page loads as signed in; without a
 * token the page shows its not-signed-in layout and starts UserLoginActivity. listed() reads goods
 * ids from the list adapter and onServer() reads them from the server data, so after a refresh or
 * a delete a test can compare the list with the server.
 */
package com.torbelio.shoppingguide.page.index.favorite;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app1211735.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.torbelio.shoppingguide.RobolectricSupport;
import com.torbelio.shoppingguide.model.Goods;
import com.torbelio.shoppingguide.page.index.aindex.IndexActivity;
import com.torbelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.torbelio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.torbelio.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectPageTest extends RobolectricSupport {

    /**
     * Ids of the demo collection in server order; the tests treat 1002 and 1005 as the expired
     * ones.
     */
    private static final List<String> DEMO = Arrays.asList("1001", "1002", "1004", "1005", "1007");

    private ActivityController<IndexActivity> app;
    private IndexActivity activity;
    private Fragment fragment;

    private void openCollectTab() {
        app = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = app.get();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().equals(activity.getString(R.string.collect_tab_title))) {
                tabs.getChildAt(i).performClick();
            }
        }
        fragment = activity.getShownPage();
    }

    private static void signIn() {
        // commit() writes synchronously, so the token is stored before the activity reads it.
        LoginUtil.prefs(RuntimeEnvironment.getApplication()).edit().putString(LoginUtil.KEY_TOKEN, "demo").commit();
    }

    private View view(int id) {
        // Looks inside the fragment captured after the tab click, so this works only after
        // openCollectTab().
        return fragment.getView().findViewById(id);
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private GoodsListAdapter adapter() {
        return (GoodsListAdapter) ((RecyclerView) view(R.id.swipe_target)).getAdapter();
    }

    /**
     * Keeps adapter order, so comparing the result with DEMO checks order as well as content.
     */
    private List<String> listed() {
        List<String> ids = new ArrayList<>();
        for (Goods goods : adapter().getData()) {
            ids.add(goods.getId());
        }
        return ids;
    }

    private List<String> onServer() {
        List<String> ids = new ArrayList<>();
        for (JsonElement entry : demoCollection()) {
            ids.add(entry.getAsJsonObject().get("goods_id").getAsString());
        }
        return ids;
    }

    private JsonArray demoCollection() {
        return server.data().getAsJsonObject("collections").getAsJsonArray("demo");
    }

    private void openSignedIn() throws Exception {
        signIn();
        openCollectTab();
        // Waits until the list holds all five demo ids in order.
        idleUntil(() -> listed().equals(DEMO));
    }

    @Test
    public void signedOutOpensSignInOnceAndShowsNotSignedInLayout() throws Exception {
        openCollectTab();
        idleUntil(() -> shown(R.id.linear_not_login));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        // Hiding and showing the page again must not start the sign-in screen a second time; the
        // button still starts it on demand.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shown(R.id.linear_not_login));
        assertEquals(0, adapter().getItemCount());

        view(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingInShowsTheUsersCollection() throws Exception {
        openCollectTab();
        Intent started = shadowOf(activity).getNextStartedActivity();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, started).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_account)).setText("demo");
        login.findViewById(R.id.btn_login).performClick();

        idleUntil(() -> listed().equals(DEMO));
        assertFalse(shown(R.id.linear_not_login));
        assertFalse(shown(R.id.linear_loading));
        assertEquals("5", ((TextView) view(R.id.tv_collect_all_num)).getText().toString());
        assertEquals("2", ((TextView) view(R.id.tv_collect_invalid_num)).getText().toString());
    }

    @Test
    public void refreshReloadsTheCollection() throws Exception {
        openSignedIn();
        // Removes 1001 from the server copy, so the refresh leaves the last four ids.
        demoCollection().remove(0);
        ((OnRefreshListener) fragment).onRefresh();
        idleUntil(() -> listed().equals(DEMO.subList(1, 5)));
    }

    @Test
    public void deletingTwoSelectedRemovesThemOnServerAndInList() throws Exception {
        openSignedIn();
        // Manage mode changes the label to the done text and shows the delete bar. The row check
        // boxes are waited for because the rows must be laid out first.
        view(R.id.linear_collect_manage).performClick();
        assertEquals(activity.getString(R.string.collect_manage_done), ((TextView) view(R.id.tv_collect_manage)).getText().toString());
        assertTrue(shown(R.id.linear_collect_delete));
        RecyclerView list = (RecyclerView) view(R.id.swipe_target);
        idleUntil(() -> list.getChildCount() >= 2 && list.getChildAt(0).findViewById(R.id.cbx_goods_select).isShown());
        list.getChildAt(0).findViewById(R.id.cbx_goods_select).performClick();
        list.getChildAt(1).findViewById(R.id.cbx_goods_select).performClick();
        // Clicking the first two rows selects 1001 and 1002. Delete removes both from the server
        // data and from the list, leaving 1004, 1005 and 1007 in each.
        assertEquals(new HashSet<>(DEMO.subList(0, 2)), adapter().getSelected());

        view(R.id.linear_collect_delete).performClick();
        idleUntil(() -> listed().equals(DEMO.subList(2, 5)));
        assertEquals(DEMO.subList(2, 5), onServer());
    }

    @Test
    public void invalidSelectsOnlyTheExpiredAndAllSelectsEvery() throws Exception {
        openSignedIn();
        view(R.id.linear_collect_manage).performClick();
        // The invalid box selects just the expired pair and leaves the all box unchecked. The all
        // box then selects every id and clears the invalid box, and a second click on all empties
        // the selection.
        view(R.id.linear_invalid_cbx).performClick();
        assertEquals(new HashSet<>(Arrays.asList("1002", "1005")), adapter().getSelected());
        assertTrue(((CheckBox) view(R.id.checkbox_collect_invalid)).isChecked());
        assertFalse(((CheckBox) view(R.id.checkbox_collect_all)).isChecked());

        view(R.id.linear_all_cbx).performClick();
        assertEquals(new HashSet<>(DEMO), adapter().getSelected());
        assertFalse(((CheckBox) view(R.id.checkbox_collect_invalid)).isChecked());
        view(R.id.linear_all_cbx).performClick();
        assertTrue(adapter().getSelected().isEmpty());
    }

    @Test
    public void serverDownShowsErrorAndReloadRecovers() throws Exception {
        signIn();
        // The token is present, so the failure comes from the stopped server; after a restart,
        // reload must bring back all five ids and hide the error panel.
        server.stop();
        openCollectTab();
        idleUntil(() -> shown(R.id.linear_net_error_reload));
        server.restart();
        view(R.id.btn_net_error_reload).performClick();
        idleUntil(() -> listed().equals(DEMO) && !shown(R.id.linear_net_error_reload));
    }

    @Test
    public void leavingWhileTheListLoadsThenSigningOutDoesNotCrash() throws Exception {
        signIn();
        // Leaves while the signed-in list is loading, then removes the token; neither step may
        // crash.
        leaveWhileLoading(() -> {
            openCollectTab();
            return app;
        });
        LoginUtil.prefs(RuntimeEnvironment.getApplication()).edit().remove(LoginUtil.KEY_TOKEN).commit();
    }
}
