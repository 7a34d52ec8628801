/*
 * Starts SearchActivity from the given activity and passes the start type, the source route and
 * the hot word as extras under fixed keys.
 */
package com.torbelio.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.torbelio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torbelio.shoppingguide.page.search.SearchActivity;

/**
 * Opens the search screen.
 */
public class SearchIntentUtil {

    /**
     * @param startType  how the search was started
     * @param searchFrom the route of the page it was started from
     * @param hotWord    the recommended word, shown in the search box
     */
    public static void startSearch(Activity activity, String startType, String searchFrom, Goods_Search_Hot_New hotWord) {
        // The extra key strings here must match the keys the search screen reads.
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_type", startType);
        intent.putExtra("intent_search_from", searchFrom);
        // The hot word travels as an object extra, so it may be null, in which case the extra is
        // simply null.
        intent.putExtra("intent_hot_word", hotWord);
        activity.startActivity(intent);
    }
}
