/*
 * Robolectric tests for the category tab of IndexActivity, run against the test server inherited
 * from RobolectricSupport, whose JSON data a test may edit before starting. start() builds the
 * activity and clicks the tab whose text equals the category title. find() then reaches into
 * whatever page getShownPage returns, and startLoaded() also waits until five first-level tabs
 * exist. The hot words live in the static IndexHomePresenter.hotSearchList, so the list is reset
 * before every test and filled only when a test calls loadHotWords() before start(). setAll
 * rewrites one field across every entry of a server list so a test can vary the data it sees.
 */
package com.torbelio.shoppingguide.page.index.category;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.google.gson.JsonElement;
import com.torbelio.shoppingguide.RobolectricSupport;
import com.torbelio.shoppingguide.page.index.aindex.IndexActivity;
import com.torbelio.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.torbelio.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.torbelio.shoppingguide.page.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryTest extends RobolectricSupport {

    /**
     * Set by start(); every lookup helper reads through it, so none of them may run before
     * start().
     */
    private IndexActivity activity;

    /**
     * The static list is shared by every test and by the app itself; without this reset, one
     * test's hot words would reach the search-box assertions of the next.
     */
    @Before
    public void clearHotWords() {
        IndexHomePresenter.hotSearchList = new ArrayList<>();
    }

    /** Loads the hot words as a start before would have. */
    private void loadHotWords() throws Exception {
        // Builds a presenter just to fill the static list, then idles until the list is non-empty,
        // so the category page created afterwards can read the words.
        new IndexHomePresenter(RuntimeEnvironment.getApplication()).loadHotSearch();
        idleUntil(() -> !IndexHomePresenter.hotSearchList.isEmpty());
    }

    /** Starts the app and picks the category tab. */
    private void start() {
        // setup() drives the activity through create, start and resume. Every child of the tab bar
        // is cast to TextView, and every child whose text matches the category title gets clicked.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup bar = activity.findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(activity.getString(R.string.index_tab_category))) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    private <V extends View> V find(int id) {
        // Looks inside the fragment that is shown at the time of the call. It returns null for a
        // view the page does not currently hold, such as the skeleton once loading has ended.
        return activity.getShownPage().getView().findViewById(id);
    }

    private VerticalTabLayout tabs() {
        return find(R.id.tab_layout_category_level1);
    }

    private ViewPager pager() {
        return find(R.id.vertical_viewpager_category_level1);
    }

    private boolean loaded() {
        // Loaded means the first-level tab layout exists and holds exactly five tabs, which is the
        // number of categories in the server data these tests expect.
        return tabs() != null && tabs().getTabCount() == 5;
    }

    private void startLoaded() throws Exception {
        start();
        idleUntil(this::loaded);
    }

    private static String title(View tab) {
        // Takes a tab's first child as its title TextView; a tab laid out any other way would
        // throw ClassCastException here.
        return ((TextView) ((ViewGroup) tab).getChildAt(0)).getText().toString();
    }

    /**
     * Collects text depth-first in child order, so for a grid page the result lists the cells from
     * first to last, e.g. [T恤, 连衣裙, 衬衫, 半身裙].
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Removes the field from every object in the named server array and, when value is non-null,
     * adds it back with the new value, so passing null just strips the field. The edits hold the
     * same monitor that the skeleton test holds to delay the server's answers.
     */
    private void setAll(String list, String field, JsonElement value) {
        synchronized (server.data()) {
            for (JsonElement item : server.data().getAsJsonArray(list)) {
                item.getAsJsonObject().remove(field);
                if (value != null) {
                    item.getAsJsonObject().add(field, value);
                }
            }
        }
    }

    @Test
    public void searchBoxShowsTheLastHotWordOfAssignOne() throws Exception {
        loadHotWords();
        start();
        assertEquals("保温杯", ((TextView) find(R.id.tv_search_keyword)).getText().toString());
    }

    @Test
    public void searchBoxShowsSearchWithoutAnAssignedWord() throws Exception {
        // With assign set to 0 on every hot word, no word qualifies for the box, so the box shows
        // its placeholder text instead.
        setAll("hot_words", "assign", new com.google.gson.JsonPrimitive(0));
        loadHotWords();
        start();
        assertEquals("搜索", ((TextView) find(R.id.tv_search_keyword)).getText().toString());
    }

    @Test
    public void skeletonShowsWhileLoadingThenTabsAndThePageOfTheSelected() throws Exception {
        synchronized (server.data()) { // holds the server's answers back
            start();
            // While the answers are held back, the skeleton is visible and the real category
            // layout has not been inflated yet.
            assertTrue(find(R.id.linear_skeleton_tab_category).isShown());
            assertNull(find(R.id.linear_category_base));
        }
        // Leaving the synchronized block lets the server answer; after that the skeleton is
        // removed, not just hidden, and the base layout shows with the five tabs in server order.
        idleUntil(this::loaded);
        assertNull(find(R.id.linear_skeleton_tab_category));
        assertTrue(find(R.id.linear_category_base).isShown());
        String[] names = {"女装", "数码", "家居", "母婴", "食品"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], title(tabs().getTabAt(i)));
        }
        assertTrue(tabs().getTabAt(0).isChecked());
        assertEquals(0, pager().getCurrentItem());
        List<String> shown = new ArrayList<>();
        // The first page's grid can fill later than the tabs, so its texts are collected again on
        // every poll until some appear.
        idleUntil(() -> {
            shown.clear();
            texts(pager().getChildAt(0), shown);
            return !shown.isEmpty();
        });
        assertEquals("[T恤, 连衣裙, 衬衫, 半身裙]", shown.toString());
    }

    @Test
    public void pickingATabTurnsThePageAndTurningThePageMovesTheTab() throws Exception {
        startLoaded();
        tabs().getTabAt(2).performClick();
        assertEquals(2, pager().getCurrentItem());
        // Turning the pager in code must move the check mark as well, which proves the tabs and
        // the pager are linked both ways.
        pager().setCurrentItem(4);
        assertTrue(tabs().getTabAt(4).isChecked());
        assertFalse(tabs().getTabAt(2).isChecked());
    }

    @Test
    public void tabColumnIsThirtyHundredthsWithAPictureElseAQuarter() throws Exception {
        startLoaded();
        // Waits for a finished layout pass so the widths are real. With category images the tab
        // column is 0.30 of the base width, within 0.01.
        idleUntil(() -> tabs().getWidth() > 0 && !tabs().isLayoutRequested());
        assertEquals(0.30, tabs().getWidth() / (double) find(R.id.linear_category_base).getWidth(), 0.01);

        // Stripping the image from every category and starting a fresh activity must narrow the
        // column to a quarter of the width.
        setAll("categories", "image", null);
        startLoaded();
        idleUntil(() -> tabs().getWidth() > 0 && !tabs().isLayoutRequested());
        assertEquals(0.25, tabs().getWidth() / (double) find(R.id.linear_category_base).getWidth(), 0.01);
    }

    @Test
    public void serverDownShowsTheErrorPanelWhoseReloadLoadsThemOnceBack() throws Exception {
        // With the server stopped, the first load fails: the error panel shows and the skeleton is
        // gone. After a restart, the reload button loads the five tabs and hides the panel.
        server.stop();
        start();
        idleUntil(() -> find(R.id.linear_net_error_reload).isShown());
        assertNull(find(R.id.linear_skeleton_tab_category));
        server.restart();
        find(R.id.btn_net_error_reload).performClick();
        idleUntil(this::loaded);
        assertFalse(find(R.id.linear_net_error_reload).isShown());
        assertTrue(tabs().isShown());
    }

    @Test
    public void searchBoxOpensTheSearchScreenWithTheHotWord() throws Exception {
        loadHotWords();
        start();
        find(R.id.linear_title_search_bac).performClick();
        // The started intent is replayed into a real SearchActivity to check the hint it carries,
        // which is the same hot word the box shows.
        Intent next = shadowOf(activity).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        assertEquals("保温杯", ((EditText) search.findViewById(R.id.edit_search_keyword)).getHint().toString());
    }

    @Test
    public void aSecondLevelCategoryOpensTheSearchScreenForItsName() throws Exception {
        startLoaded();
        // Page 0 is the GridView for the first category, and position 1 is its second entry, 连衣裙.
        GridView grid = (GridView) pager().getChildAt(0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The search source extra joins the top-level label and the picked name with a slash.
        assertEquals("超级分类/连衣裙", next.getStringExtra("intent_search_from"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        assertEquals("连衣裙", ((EditText) search.findViewById(R.id.edit_search_keyword)).getHint().toString());
    }

    @Test
    public void backKeyLeavesTheAppOtherKeysDoNot() throws Exception {
        start();
        // Volume-up is ignored, while back finishes the activity outright.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
