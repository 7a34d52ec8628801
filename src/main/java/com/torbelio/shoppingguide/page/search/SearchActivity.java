/*
 * Opens the search layout and, when the caller passed a hot word, shows its name in the keyword
 * box.
 */
package com.torbelio.shoppingguide.page.search;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The search screen, a target only: its title and the search box with the recommended word.
 */
public class SearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Read as Serializable, so callers must put a Goods_Search_Hot_New under
        // "intent_hot_word". As a hint, the name leaves the box empty for typing.
        Goods_Search_Hot_New hotWord = (Goods_Search_Hot_New) getIntent().getSerializableExtra("intent_hot_word");
        if (hotWord != null) {
            ((EditText) findViewById(R.id.edit_search_keyword)).setHint(hotWord.getName());
        }
    }
}
