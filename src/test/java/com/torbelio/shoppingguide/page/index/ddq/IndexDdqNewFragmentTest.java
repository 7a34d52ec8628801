/*
 * Robolectric tests for the timed-sale tab. openDdqTab() starts IndexActivity, clicks the tab
 * titled 限时抢购 and keeps the IndexDdqNewFragment that is then shown. That fragment puts one tab per
 * round in an indicator and one IndexDdqNewListFragment per round in a ViewPager. page() finds a
 * round's list page among the child fragments by its round_show, titles() reads the goods held by
 * that page's adapter, and waitForGoods() idles until a round has the expected count and its
 * loading layout is gone. Tests edit or stop the inherited test server to drive the empty, error
 * and refresh cases, and two tests use the static appBarLayout and appBarOffset of
 * IndexDdqNewFragment.
 */
package com.torbelio.shoppingguide.page.index.ddq;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.RobolectricSupport;
import com.torbelio.shoppingguide.page.index.aindex.IndexActivity;
import com.torbelio.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest extends RobolectricSupport {

    /**
     * Kept so the leaving test can hand the controller to leaveWhileLoading.
     */
    private ActivityController<IndexActivity> app;
    private IndexActivity activity;
    private IndexDdqNewFragment ddq;

    /** Starts the app and selects the DDQ tab. */
    private void openDdqTab() {
        app = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = app.get();
        withText(activity.findViewById(R.id.linear_index_tab_bar), "限时抢购").performClick();
        ddq = (IndexDdqNewFragment) activity.getShownPage();
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null if
     * none does. contentEquals compares the CharSequence directly, so styled text needs no
     * toString first.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the round's tab in the indicator. */
    private void selectRound(String roundShow) {
        ((View) withText(ddq.getIndicatorView(), roundShow).getParent()).performClick();
    }

    private IndexDdqNewListFragment page(String roundShow) {
        // Casts every child fragment to IndexDdqNewListFragment, so a child of any other type
        // would throw. Returns null when no page exists yet for the round.
        for (Fragment fragment : ddq.getChildFragmentManager().getFragments()) {
            IndexDdqNewListFragment page = (IndexDdqNewListFragment) fragment;
            if (page.getRoundBean().getRound_show().equals(roundShow)) {
                return page;
            }
        }
        return null;
    }

    private List<String> titles(String roundShow) {
        List<String> titles = new ArrayList<>();
        IndexDdqNewListFragment page = page(roundShow);
        // Returns an empty list rather than null when the page or its adapter is missing, so a
        // polling condition can call size() without a null check.
        if (page != null && page.getRecyclerView().getAdapter() != null) {
            for (com.torbelio.shoppingguide.model.Goods goods : ((GoodsListAdapter) page.getRecyclerView().getAdapter()).getData()) {
                titles.add(goods.getTitle());
            }
        }
        return titles;
    }

    private void waitForGoods(final String roundShow, final int count) throws Exception {
        // Both checks are needed, because the count alone can match while the loading layout is
        // still showing.
        idleUntil(() -> titles(roundShow).size() == count
                && page(roundShow).getLoadingLayout().getVisibility() == View.GONE);
    }

    @Test
    public void showsTheRoundsAndTheGoodsOfTheSelectedRound() throws Exception {
        openDdqTab();
        // Round 08:00 is selected first and holds three goods in the server data; each round's tab
        // shows its time next to its state label.
        waitForGoods("08:00", 3);
        for (String text : new String[]{"08:00", "已开抢", "10:00", "抢购中", "20:00", "即将开始"}) {
            assertNotNull(text, withText(ddq.getIndicatorView(), text));
        }
        assertEquals(0, ddq.getViewPager().getCurrentItem());
        assertEquals("夏季纯棉短袖T恤男士宽松上衣", titles("08:00").get(0));
        assertNotNull(withText(page("08:00").getRecyclerView(), "无线蓝牙耳机半入耳式降噪"));
        // The float counter's total equals the number of goods in the shown round, here 3.
        TextView total = (TextView) ddq.getView().findViewById(R.id.tv_float_btn_num_total);
        assertEquals("3", total.getText().toString());
    }

    @Test
    public void anotherRoundShowsItsOwnGoodsAndTheIndicatorFollowsThePager() throws Exception {
        openDdqTab();
        waitForGoods("08:00", 3);
        selectRound("10:00");
        waitForGoods("10:00", 2);
        assertEquals(1, ddq.getViewPager().getCurrentItem());
        assertEquals("儿童益智积木拼装玩具", titles("10:00").get(0));
        assertEquals("保温杯男女士大容量水杯", titles("10:00").get(1));
        // Switching rounds leaves the earlier round's page in place, still holding its three
        // goods.
        assertEquals(3, titles("08:00").size());

        // Setting the pager directly must move the indicator's selection back to 08:00.
        ddq.getViewPager().setCurrentItem(0);
        idleUntil(() -> ((View) withText(ddq.getIndicatorView(), "08:00").getParent()).isSelected());
        assertFalse(((View) withText(ddq.getIndicatorView(), "10:00").getParent()).isSelected());
    }

    @Test
    public void pullToRefreshReloadsTheRound() throws Exception {
        openDdqTab();
        waitForGoods("08:00", 3);
        // Moves the sixth server goods into round 0800, so a reload of 08:00 returns four items,
        // the new one last.
        server.data().getAsJsonArray("goods").get(5).getAsJsonObject().addProperty("ddq_round", "0800");
        SwipeRefreshLayout swipe = page("08:00").getSwipeLayout();
        swipe.setRefreshing(true);
        // Reads SwipeRefreshLayout's private mListener by reflection and calls it, as a real pull
        // would after setRefreshing(true). The finished reload must then switch the refreshing
        // state off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        idleUntil(() -> titles("08:00").size() == 4);
        assertEquals("护手霜滋润保湿补水套装", titles("08:00").get(3));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyLayout() throws Exception {
        openDdqTab();
        waitForGoods("08:00", 3);
        selectRound("20:00");
        // Round 20:00 has no goods, so its empty layout shows and its error layout stays gone,
        // while round 08:00 keeps its list and hides its own empty layout.
        idleUntil(() -> page("20:00").getEmptyLayout().getVisibility() == View.VISIBLE);
        assertEquals(0, titles("20:00").size());
        assertEquals(View.GONE, page("20:00").getErrorReloadLayout().getVisibility());
        assertEquals(View.GONE, page("08:00").getEmptyLayout().getVisibility());
    }

    @Test
    public void withTheServerDownTheErrorLayoutShowsAndReloadRecovers() throws Exception {
        // With the server stopped, the round list itself fails, which shows on the outer
        // fragment's error layout with the loading layout gone. After a restart, the reload button
        // loads the first round normally.
        server.stop();
        openDdqTab();
        idleUntil(() -> ddq.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ddq.getLoadingLayout().getVisibility());
        server.restart();
        ddq.getErrorReloadButton().performClick();
        waitForGoods("08:00", 3);
        assertEquals(View.GONE, ddq.getErrorReloadLayout().getVisibility());

        // a round's goods: the same on the list page
        server.stop();
        // Stopping the server once the rounds are known makes only the new round's goods request
        // fail, and that failure shows on the list page.
        selectRound("10:00");
        idleUntil(() -> page("10:00").getErrorReloadLayout().getVisibility() == View.VISIBLE);
        server.restart();
        page("10:00").getErrorReloadButton().performClick();
        waitForGoods("10:00", 2);
        assertEquals(View.GONE, page("10:00").getErrorReloadLayout().getVisibility());
    }

    @Test
    public void onTheDdqTabOnlyTheBackKeyLeavesTheApp() {
        openDdqTab();
        // onKeyDown is called directly. Menu must not finish the activity, while back returns true
        // and finishes it.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(activity.isFinishing());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void draggingTheListDownOpensTheCollapsedAppBarFromWhereTheFingerWentDown() throws Exception {
        openDdqTab();
        waitForGoods("08:00", 3);
        // Collapses the static app bar without animation, then waits until its offset turns
        // negative.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        idleUntil(() -> IndexDdqNewFragment.appBarOffset < 0);
        SwipeRefreshLayout swipe = page("08:00").getSwipeLayout();
        View.OnTouchListener drag = shadowOf(swipe).getOnTouchListener();
        // Events go straight to the swipe layout's touch listener. Down at y=300 and a move up to
        // 290 leave refresh enabled. A move down to 320, past the down point, disables refresh
        // and, after a second of idling, expands the bar back to offset 0.
        drag.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        drag.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 290, 0));
        assertTrue(swipe.isEnabled());
        drag.onTouch(swipe, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 320, 0));
        assertFalse(swipe.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, IndexDdqNewFragment.appBarOffset);
    }

    @Test
    public void leavingWhileTheRoundsOrARoundLoadNeitherCrashesNorKeepsThePage() throws Exception {
        // Leaving during the first load must not crash and must clear the static app bar
        // reference.
        leaveWhileLoading(() -> {
            openDdqTab();
            return app;
        });
        assertNull(IndexDdqNewFragment.getAppBarLayout());

        openDdqTab();
        waitForGoods("08:00", 3);
        // The same check for leaving while a round's refresh is in flight.
        leaveWhileLoading(() -> {
            page("08:00").onRefresh();
            return app;
        });
    }
}
