/*
 * Hosts the app's main pages as fragments in one content frame, with a row of tabs to switch
 * between them. onCreate builds each page together with its tab through addPage, so page i always
 * matches tab i, and then shows the first page. showPage is the only path that changes the shown
 * page and the index held in current; getShownPage, onNewIntent and onKeyDown read that index. A
 * key press goes to the shown page's static check first, and a back key the page does not keep
 * closes the activity.
 */
package com.torbelio.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.torbelio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.torbelio.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.torbelio.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.torbelio.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.torbelio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.torbelio.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.torbelio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torbelio.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the index pages as tabs, one shown at a time.
 */
public class IndexActivity extends FragmentActivity {

    /**
     * Filled only in onCreate; position i here is the tab at child i of tabBar, which showPage
     * relies on when it marks tabs selected.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private LinearLayout tabBar;
    /**
     * Index of the shown page, -1 until the first showPage call; getShownPage returns null while
     * it is -1.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        // The hot search words are requested before any page is added; onRefreshRequested repeats
        // this same load.
        new IndexHomePresenter(this).loadHotSearch();
        addPage(IndexHomeNewFragment.newInstance("home"), R.string.index_tab_home);
        addPage(IndexCategoryPro2Fg.newInstance(), R.string.index_tab_category);
        addPage(IndexNineNewFragment.newInstance("nine"), R.string.nine_tab_title);
        addPage(IndexDdqNewFragment.newInstance("ddq"), R.string.ddq_tab_title);
        addPage(IndexCollectFragment.newInstance("collect"), R.string.collect_tab_title);
        addPage(IndexPersonalCenterFragment.newInstance("personal"), R.string.personal_tab_title);
        // Shows the home page, the first one added; with current still at -1, nothing is hidden
        // and no tab is unselected.
        showPage(0);
    }

    private void addPage(Fragment page, int title) {
        // The index is taken before the add, so the click listener below shows the page just
        // added; for example, the third call gets 2.
        final int index = pages.size();
        pages.add(page);
        TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.item_index_tab, tabBar, false);
        tab.setText(title);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(index);
            }
        });
        tabBar.addView(tab);
    }

    /**
     * Hides the shown page and shows the page at index, adding it the first time; each is told of
     * its visibility once its view exists.
     */
    public void showPage(int index) {
        // Reselecting the shown tab does nothing, and an index past the last page is ignored, for
        // example 6 with six pages.
        if (index == current || index >= pages.size()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment shown = getShownPage();
        if (shown != null) {
            transaction.hide(shown);
            tabBar.getChildAt(current).setSelected(false);
        }
        Fragment page = pages.get(index);
        // A page is added once and from then on only hidden and shown, so its fragment and view
        // stay alive between visits.
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.frame_index_content, page);
        }
        // commitNow runs the transaction at once rather than later, so a page added here is
        // attached before its visibility hint below.
        transaction.commitNow();
        if (shown != null) {
            shown.setUserVisibleHint(false);
        }
        page.setUserVisibleHint(true);
        tabBar.getChildAt(index).setSelected(true);
        current = index;
    }

    /**
     * Shows the page whose fragment is of the given class, where there is one.
     */
    public void showPageOf(Class<? extends Fragment> pageClass) {
        // Every matching page is shown in turn, so with more than one match the last one stays
        // shown; with no match nothing changes.
        for (int i = 0; i < pages.size(); i++) {
            if (pageClass.isInstance(pages.get(i))) {
                showPage(i);
            }
        }
    }

    public Fragment getShownPage() {
        return current < 0 ? null : pages.get(current);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it, then passes it on only when
        // the shown page is a BaseChildFragment.
        setIntent(intent);
        Fragment page = getShownPage();
        if (page instanceof BaseChildFragment) {
            ((BaseChildFragment) page).onNewIntent(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no shown page, or a page that lets the back key go, the check gives false, the
        // activity closes and the key is consumed.
        if (!isNotBackKey(getShownPage(), keyCode, event)) {
            finish();
            return true;
        }
        // A back key the page kept is consumed here; any other key goes to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * The shown page's own check of the key: false for the back key that leaves the app; a back key
     * that the page keeps goes no further.
     */
    private static boolean isNotBackKey(Fragment page, int keyCode, KeyEvent event) {
        if (page instanceof IndexHomeNewFragment) {
            return IndexHomeNewFragment.handleKeyDown(keyCode, event);
        }
        if (page instanceof IndexCategoryPro2Fg) {
            return IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
        }
        if (page instanceof IndexNineNewFragment) {
            return IndexNineNewFragment.isNonBackKey(keyCode, event);
        }
        if (page instanceof IndexDdqNewFragment) {
            return IndexDdqNewFragment.isNotBackKey(keyCode, event);
        }
        if (page instanceof IndexPersonalCenterFragment) {
            return IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
        }
        // Other pages, including the collect page, and a null page land here: back leaves the app
        // and any other key is passed on.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /** A page's pull-to-refresh has started. */
    public void onRefreshStarted() {
        LogUtil.log("IndexActivity-onRefreshStarted");
    }

    /** A page asks for a refresh of what the index pages share: the hot search words. */
    public void onRefreshRequested() {
        // Makes a new presenter for each request.
        new IndexHomePresenter(this).loadHotSearch();
    }
}
