/*
 * Drives the nine page of the index activity under Robolectric against the inherited test server,
 * waiting with idleUntil until loads show up. openNinePage builds the activity, clicks the
 * matching tab and keeps the controller in a field; later tests use that field to read started
 * activities, deliver new intents or hand it to leaveWhileLoading. The helpers read goods titles
 * from the adapters of the selected tab's list and the gathered list, and entry titles from the
 * navigation list. Tests that change the server's JSON data do it while holding the data object's
 * lock, then refresh or reload and wait for the new titles.
 */
package com.torbelio.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.google.gson.JsonObject;
import com.torbelio.shoppingguide.RobolectricSupport;
import com.torbelio.shoppingguide.model.Goods;
import com.torbelio.shoppingguide.page.index.aindex.IndexActivity;
import com.torbelio.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NinePageTest extends RobolectricSupport {

    /**
     * Set only by openNinePage, so tests that call controller must open the page first.
     */
    private ActivityController<IndexActivity> controller;

    /** Starts the program and selects the 9.9 tab. */
    private IndexNineNewFragment openNinePage() {
        // setup() runs the activity through create, start and resume, so the tab bar exists when
        // it is searched next.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.linear_index_tab_bar);
        // Every tab whose text equals the nine tab title gets clicked; if none matches, the cast
        // of the shown page below throws ClassCastException.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView tab = (TextView) tabBar.getChildAt(i);
            if (tab.getText().toString().equals(activity.getString(R.string.nine_tab_title))) {
                tab.performClick();
            }
        }
        return (IndexNineNewFragment) activity.getShownPage();
    }

    private static List<String> titles(RecyclerView recycler) {
        List<String> titles = new ArrayList<>();
        // Gives an empty list while the list or its adapter does not exist yet, so idleUntil
        // conditions just stay false instead of throwing during loading.
        if (recycler != null && recycler.getAdapter() != null) {
            for (Goods goods : ((GoodsListAdapter) recycler.getAdapter()).getData()) {
                titles.add(goods.getTitle());
            }
        }
        return titles;
    }

    /** The goods of the selected tab. */
    private static List<String> shownGoods(IndexNineNewFragment page) {
        // shownList may give null before the selected child fragment has a view; titles then
        // yields an empty list.
        return titles(shownList(page));
    }

    private static String entryTitle(IndexNineNewFragment page, int i) {
        // getChildAt counts only attached child views, so this is null until the navigation list
        // has laid out item i, and idleUntil retries.
        View item = page.recyclerNineNewNavigation.getChildAt(i);
        return item == null ? null : ((TextView) item.findViewById(R.id.tv_nine_navigation_title)).getText().toString();
    }

    private NineGatherGoodsListActivity openGathered(String title, String tag) {
        // The gathered activity is built straight from these two extras, so a test can open it
        // without clicking a navigation entry.
        Intent intent = new Intent().putExtra("intent_title", title).putExtra("intent_tag", tag);
        return Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
    }

    /**
     * Expected titles from the server's default data, compared with List.equals, so order matters:
     * TAB_1 for the first tab, HOME for the gathered "home" list.
     */
    private static final List<String> TAB_1 = Arrays.asList("创意陶瓷马克杯带盖勺", "桌面懒人手机支架");
    private static final List<String> HOME = Arrays.asList("创意陶瓷马克杯带盖勺", "加厚抽纸巾家用10包", "厨房清洁海绵擦10片");

    @Test
    public void showsNavigationTabsAndGoodsOfSelectedTab() throws Exception {
        final IndexNineNewFragment page = openNinePage();
        // Waits for the third navigation entry, four tabs and the first tab's goods together,
        // since they only all hold once every load has been shown.
        idleUntil(() -> "零食小吃".equals(entryTitle(page, 2)) && page.getTabLayout().getTabCount() == 4
                && shownGoods(page).equals(TAB_1));
        assertEquals("居家百货", entryTitle(page, 0));
        assertEquals("居家", page.getTabLayout().getTitleView(2).getText().toString());
        assertEquals(View.GONE, page.linearLoading.getVisibility());

        // Title view 2 is the third tab; clicking it changes which child fragment has the
        // user-visible hint, and shownGoods follows that one.
        page.getTabLayout().getTitleView(2).performClick();
        idleUntil(() -> shownGoods(page).equals(Arrays.asList("加厚抽纸巾家用10包", "厨房清洁海绵擦10片")));
    }

    @Test
    public void entryOpensGatheredListWithTitleAndGoods() throws Exception {
        final IndexNineNewFragment page = openNinePage();
        idleUntil(() -> entryTitle(page, 0) != null);
        // Robolectric only records the started intent; the gathered activity is built from that
        // same intent below, so its extras are the ones the entry sent.
        page.recyclerNineNewNavigation.getChildAt(0).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());

        final NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class, started).setup().get();
        assertEquals("居家百货", list.tvGoodsListTitle.getText().toString());
        idleUntil(() -> titles(list.recyclerGoodsList).equals(HOME));
        // The back row must finish the activity.
        list.linearLeftBack.performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void refreshReloadsPageAndGatheredList() throws Exception {
        final IndexNineNewFragment page = openNinePage();
        final NineGatherGoodsListActivity list = openGathered("居家百货", "home");
        // Both screens are loaded first so the later check sees a change, not the first load.
        idleUntil(() -> shownGoods(page).equals(TAB_1) && titles(list.recyclerGoodsList).equals(HOME));

        JsonObject data = server.data();
        // The lock on the data object is held for the whole edit, so code that synchronizes on the
        // same object never sees half of it.
        synchronized (data) {
            // Renames the first navigation entry and adds goods 1199 with nine_tab 1 and
            // nine_gather home, so it should appear on the first tab and in the home list.
            data.getAsJsonObject("nine").getAsJsonArray("navigation").get(0).getAsJsonObject().addProperty("title", "居家好物");
            JsonObject goods = new JsonObject();
            goods.addProperty("id", "1199");
            goods.addProperty("title", "新到的收纳盒");
            goods.addProperty("price", "9.90");
            goods.addProperty("nine_tab", "1");
            goods.addProperty("nine_gather", "home");
            data.getAsJsonArray("goods").add(goods);
        }
        // Calls the refresh callbacks directly instead of pulling the layouts.
        page.onRefresh();
        list.onRefresh();
        // contains rather than equals, since the test does not fix where the new goods lands in
        // either list.
        idleUntil(() -> "居家好物".equals(entryTitle(page, 0)) && shownGoods(page).contains("新到的收纳盒")
                && titles(list.recyclerGoodsList).contains("新到的收纳盒"));
    }

    @Test
    public void pushedLinkSelectsItsTab() throws Exception {
        final IndexNineNewFragment page = openNinePage();
        idleUntil(() -> shownGoods(page).equals(TAB_1));
        IntentDataBean bean = new IntentDataBean();
        // The link names tab 4 and the wait below expects pager item 3, since pager items count
        // from zero.
        bean.setUrl("app://nine?tab=4");
        // newIntent delivers the push extras to the running activity instead of building a new
        // one.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean));
        idleUntil(() -> page.viewpager.getCurrentItem() == 3
                && shownGoods(page).equals(Arrays.asList("香辣牛肉干100g", "每日坚果混合装")));
    }

    /** The selected tab's list. */
    private static RecyclerView shownList(IndexNineNewFragment page) {
        // Takes the first child fragment whose user-visible hint is set and whose view exists, and
        // casts its root view to RecyclerView; null when none qualifies yet.
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child.getUserVisibleHint() && child.getView() != null) {
                return (RecyclerView) child.getView();
            }
        }
        return null;
    }

    @Test
    public void floatButtonShowsPastTheFirstGoodsAndBringsTheListBack() throws Exception {
        // Ten goods with ids 120 to 129 join tab 1 before the page opens, so the tab holds 2 + 10
        // = 12.
        synchronized (server.data()) {
            for (int i = 0; i < 10; i++) {
                JsonObject goods = new JsonObject();
                goods.addProperty("id", "12" + i);
                goods.addProperty("title", "收纳盒" + i);
                goods.addProperty("price", "9.90");
                goods.addProperty("nine_tab", "1");
                server.data().getAsJsonArray("goods").add(goods);
            }
        }
        final IndexNineNewFragment page = openNinePage();
        idleUntil(() -> shownGoods(page).size() == 12);
        View floatBtn = page.getView().findViewById(R.id.relative_float_btn);
        assertEquals(View.GONE, floatBtn.getVisibility());
        RecyclerView list = shownList(page);
        // Scrolls far past the end; the count indicator shows at once, while the float button is
        // checked only after idling three seconds.
        list.smoothScrollBy(0, 10000);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.linear_float_btn_num).getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.linear_float_btn_to_top).getVisibility());
        // After scrolling to the end both current and total read 12, the size of the list.
        assertEquals("12", ((TextView) page.getView().findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("12", ((TextView) page.getView().findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // appBarLayout and scrollOffset are static fields of the fragment; collapsing without
        // animation must drive the offset below zero.
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(IndexNineNewFragment.scrollOffset < 0);

        // The float button must bring the list to position 0, hide itself and reset the static
        // offset to 0.
        floatBtn.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, floatBtn.getVisibility());
        assertEquals(0, IndexNineNewFragment.scrollOffset);
    }

    @Test
    public void serverDownShowsErrorAndReloadRecovers() throws Exception {
        // Stopping the server before anything opens makes the first loads of both screens fail,
        // which must show both error views.
        server.stop();
        final IndexNineNewFragment page = openNinePage();
        final NineGatherGoodsListActivity list = openGathered("居家百货", "home");
        idleUntil(() -> page.linearErrorReload.getVisibility() == View.VISIBLE
                && list.linearErrorReload.getVisibility() == View.VISIBLE);

        // After restart each screen's reload button must refetch and hide its error view again.
        server.restart();
        page.btnErrorReload.performClick();
        list.btnErrorReload.performClick();
        idleUntil(() -> shownGoods(page).equals(TAB_1) && titles(list.recyclerGoodsList).equals(HOME)
                && page.linearErrorReload.getVisibility() == View.GONE && list.linearErrorReload.getVisibility() == View.GONE);
    }

    @Test
    public void leavingWhileThePageLoadsNeitherCrashesNorKeepsThePage() throws Exception {
        // The supplier opens the page and returns the controller set on the way, for
        // leaveWhileLoading to drive.
        leaveWhileLoading(() -> {
            openNinePage();
            return controller;
        });
        // After leaving, the fragment's static references must be null again, so no static still
        // points at the left page.
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
        assertNull(IndexNineNewFragment.appBarLayout);
    }
}
