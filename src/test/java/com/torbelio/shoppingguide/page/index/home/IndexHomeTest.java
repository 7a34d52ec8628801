/*
 * Robolectric tests for the home tab of IndexActivity, run against the inherited test server.
 * start() builds the activity, clicks the 首页 tab and, when asked, waits until column 0's goods
 * adapter holds six items. Columns are fragments in the ViewPager, reached through the adapter's
 * instantiateItem. goods() reads a column's RecyclerView adapter, or returns null while the column
 * is not ready. click() performs a click and then idles the main looper, so work posted by the
 * click runs before any assertion. Tests cover the column tabs, the category panel, the search
 * box, the float counter and ad, pushed intents, error reload and lifecycle changes.
 */
package com.torbelio.shoppingguide.page.index.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.JsonObject;
import com.torbelio.shoppingguide.RobolectricSupport;
import com.torbelio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torbelio.shoppingguide.page.index.aindex.IndexActivity;
import com.torbelio.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.torbelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.torbelio.shoppingguide.page.personal.msg.MessageActivity;
import com.torbelio.shoppingguide.page.search.SearchActivity;
import com.torbelio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.torbelio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.torbelio.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest extends RobolectricSupport {

    /**
     * Kept so tests can send new intents, recreate the activity or hand it to leaveWhileLoading.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    /** Starts IndexActivity and selects the home tab; waits for the columns if asked. */
    private void start(boolean waitForGoods) throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        ViewGroup tabs = activity.findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("首页".contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        if (waitForGoods) {
            // Six is the number of goods in the first column's server data; start(false) skips
            // this wait for tests where loading is meant to fail or be cut short.
            idleUntil(() -> goods(0) != null && goods(0).getItemCount() == 6);
        }
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewpager);
    }

    private View column(int i) {
        return ((android.support.v4.app.Fragment) pager().getAdapter().instantiateItem(pager(), i)).getView();
    }

    private GoodsListAdapter goods(int i) {
        // Returns null while the pager has no adapter or the column has no view, so polling
        // conditions can call it before loading ends.
        View column = pager().getAdapter() == null ? null : column(i);
        return column == null ? null : (GoodsListAdapter) ((RecyclerView) column.findViewById(R.id.swipe_target)).getAdapter();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheColumnsAndTheFirstColumnsGoods() throws Exception {
        start(true);
        CustomTabLayout tabs = activity.findViewById(R.id.index_home_custom_tab);
        assertEquals(4, tabs.getTabCount());
        assertEquals("好物推荐", tabs.getTitleView(1).getText().toString());
        assertEquals("夏季纯棉短袖T恤男士宽松上衣", goods(0).getData().get(0).getTitle());
    }

    @Test
    public void aWebColumnLoadsItsUrlWhenShown() throws Exception {
        start(true);
        WebView web = column(1).findViewById(R.id.swipe_target);
        // Column 1 is a web column. It loads nothing until its tab is clicked, and then it loads
        // the server base URL plus pics/g3.png.
        assertEquals(null, shadowOf(web).getLastLoadedUrl());
        ((CustomTabLayout) activity.findViewById(R.id.index_home_custom_tab)).getTitleView(1).performClick();
        idleUntil(() -> (server.baseUrl() + "pics/g3.png").equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void theCategoryPanelTurnsToThePickedColumnAndBackClosesIt() throws Exception {
        start(true);
        View panel = activity.findViewById(R.id.index_home_category_pop_base);
        // Opens the panel. Grid entry 2 is 女装, and clicking it turns the pager to column 2; after
        // a second of idling, the panel is hidden.
        click(R.id.linear_index_home_category_pick_open);
        assertEquals(View.VISIBLE, panel.getVisibility());
        GridView grid = activity.findViewById(R.id.index_home_grid_pop_category);
        assertEquals("女装", grid.getAdapter().getItem(2));
        grid.performItemClick(null, 2, 2);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager().getCurrentItem());
        assertEquals(View.GONE, panel.getVisibility());

        click(R.id.linear_index_home_category_pick_open);
        // A back press and release while the panel is open closes the panel instead of finishing
        // the activity. Afterwards, the static handleKeyDown returns false for back.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(activity.isFinishing());
        assertFalse(IndexHomeNewFragment.handleKeyDown(KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void theSearchBoxOpensSearchWithTheHotWord() throws Exception {
        start(true);
        // The hot words load apart from the goods, so the static list is awaited before clicking.
        // The intent then carries the hot word object, whose name is 蓝牙耳机.
        idleUntil(() -> !IndexHomePresenter.hotSearchList.isEmpty());
        click(R.id.linear_index_home_search_base);
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("蓝牙耳机", ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_hot_word")).getName());
    }

    @Test
    public void messageAndSignOpenTheSignInWhenSignedOut() throws Exception {
        start(true);
        // Signed out, both the message entry and the sign entry open the sign-in screen, and the
        // message dot stays gone.
        click(R.id.linear_index_home_msg_base);
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.relative_index_home_sign_base);
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.v_index_home_msg_point).getVisibility());
    }

    @Test
    public void messageAndSignOpenTheirScreensWhenSignedIn() throws Exception {
        // A stored token makes the page treat the user as signed in. The message dot appears, and
        // each entry opens its own screen.
        LoginUtil.prefs(org.robolectric.RuntimeEnvironment.getApplication()).edit().putString(LoginUtil.KEY_TOKEN, "demo").commit();
        start(true);
        idleUntil(() -> activity.findViewById(R.id.v_index_home_msg_point).getVisibility() == View.VISIBLE);
        click(R.id.linear_index_home_msg_base);
        assertEquals(MessageActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.relative_index_home_sign_base);
        assertEquals("com.torbelio.shoppingguide.page.point.SignInActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void pullToRefreshReloadsTheGoodsAndTheHotWords() throws Exception {
        start(true);
        JsonObject data = server.data();
        // Drops the first goods of column 0 and renames the second hot word. The refresh must then
        // show five goods, end refreshing and put the new word in the search box.
        data.getAsJsonObject("home").getAsJsonArray("tabs").get(0).getAsJsonObject().getAsJsonArray("goods").remove(0);
        data.getAsJsonArray("hot_words").get(1).getAsJsonObject().addProperty("name", "新词");
        com.aspsine.swipetoloadlayout.SwipeToLoadLayout swipe = column(0).findViewById(R.id.swipeToLoadLayout);
        // Marks the layout as refreshing before onRefresh is called directly, so the wait can see
        // the refresh end.
        swipe.setRefreshing(true);
        ((HomePickNewFragment) pager().getAdapter().instantiateItem(pager(), 0)).onRefresh();
        TextView searchBox = activity.findViewById(R.id.tv_index_home_search_recommend);
        idleUntil(() -> goods(0).getItemCount() == 5 && !swipe.isRefreshing() && "新词".contentEquals(searchBox.getText()));
        assertEquals("无线蓝牙耳机半入耳式降噪", goods(0).getData().get(0).getTitle());
        assertEquals("the float number stays the last goods in sight", "4", floatNumber());
    }

    private String floatNumber() {
        return ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString();
    }

    @Test
    public void theFloatButtonCountsTheGoodsInSightAndGoesBackToTheTop() throws Exception {
        start(true);
        // Of the six goods, four are in sight at first. Scrolling 3000 px shows the counter while
        // moving, and after three seconds it reads 6 and gives way to the back-to-top button,
        // whose click returns the count to 4.
        assertEquals("4", floatNumber());
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        RecyclerView grid = column(0).findViewById(R.id.swipe_target);
        grid.smoothScrollBy(0, 3000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_float_btn_num).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("6", floatNumber());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_float_btn_num).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_float_btn_to_top).getVisibility());
        click(R.id.relative_float_btn);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("4", floatNumber());

        // Column 2 holds two goods, so its counter reads 2; turning back to column 0 must show
        // that column's count of 4 again.
        pager().setCurrentItem(2, false);
        idleUntil(() -> goods(2) != null && goods(2).getItemCount() == 2);
        assertEquals("2", floatNumber());
        pager().setCurrentItem(0, false);
        shadowOf(getMainLooper()).idle();
        assertEquals("back on the first column", "4", floatNumber());
    }

    @Test
    public void aColumnThatFailsToLoadShowsItsErrorViewAndReloadRecovers() throws Exception {
        start(true);
        // Stopping the server after column 0 has loaded makes only column 2's load fail, which
        // shows on that column's own error view.
        server.stop();
        pager().setCurrentItem(2, false);
        View error = column(2).findViewById(R.id.linear_net_error_reload);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        server.restart();
        column(2).findViewById(R.id.btn_net_error_reload).performClick();
        idleUntil(() -> goods(2) != null && goods(2).getItemCount() == 2);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void theFloatAdOpensItsLinkAndItsCloseHidesIt() throws Exception {
        start(true);
        View ad = activity.findViewById(R.id.linear_float_base);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The ad click opens the server base URL plus pics/g2.png. Once the ad is closed, a
        // refresh must not bring it back.
        click(R.id.image_float_index_ad);
        assertEquals(server.baseUrl() + "pics/g2.png", nextStarted().getDataString());
        click(R.id.linear_float_close);
        assertEquals(View.GONE, ad.getVisibility());
        ((HomePickNewFragment) pager().getAdapter().instantiateItem(pager(), 0)).onRefresh();
        // Twenty rounds of idling, with a 50 ms sleep between them, give background work time to
        // post back before the final check.
        for (int i = 0; i < 20; i++, Thread.sleep(50)) {
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("closed stays closed after a refresh", View.GONE, ad.getVisibility());
    }

    /**
     * Builds the intent a push delivers: INTENT_FROM_TYPE set to push, plus an IntentDataBean
     * holding the type and URL.
     */
    private Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent(activity, IndexActivity.class).putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    @Test
    public void pushedIntentsOpenTheirLinkOrTurnToTheFirstColumn() throws Exception {
        start(true);
        // singleTask launch mode routes pushes to the running activity through newIntent. Type 6
        // opens its URL with ACTION_VIEW, and type 13 turns the pager from column 3 back to column
        // 0 and also opens its URL.
        assertEquals("pushes go to the running activity", ActivityInfo.LAUNCH_SINGLE_TASK,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode);
        controller.newIntent(push(6, "http://127.0.0.1/push6"));
        Intent opened = nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/push6", opened.getDataString());

        pager().setCurrentItem(3, false);
        shadowOf(getMainLooper()).idle();
        controller.newIntent(push(13, "http://127.0.0.1/push13"));
        assertEquals(0, pager().getCurrentItem());
        assertEquals("http://127.0.0.1/push13", nextStarted().getDataString());
    }

    @Test
    public void withTheServerDownTheErrorLayoutShowsAndReloadRecovers() throws Exception {
        server.stop();
        // With the server down from the start, the page-level error layout shows; after a restart,
        // reload loads all six goods of column 0 and hides it.
        start(false);
        View error = activity.findViewById(R.id.linear_net_error_reload);
        idleUntil(() -> error.getVisibility() == View.VISIBLE);
        server.restart();
        click(R.id.btn_net_error_reload);
        idleUntil(() -> goods(0) != null && goods(0).getItemCount() == 6);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void leavingWhileTheColumnsLoadNeitherCrashesNorKeepsThePage() throws Exception {
        // Leaving while the columns load must not crash and must clear the static float button and
        // view pager fields.
        leaveWhileLoading(() -> {
            start(false);
            return controller;
        });
        assertNull(IndexHomeNewFragment.getFloatBtn());
        assertNull(IndexHomeNewFragment.viewPager);
    }

    @Test
    public void turningTheScreenTwiceDoesNotCrash() throws Exception {
        start(true);
        // Each recreate destroys the activity and builds a new one; assertNoCrash wraps both
        // calls.
        assertNoCrash(controller::recreate);
        assertNoCrash(controller::recreate);
    }
}
