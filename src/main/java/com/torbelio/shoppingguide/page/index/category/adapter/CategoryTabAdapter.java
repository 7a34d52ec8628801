/*
 * Feeds VerticalTabLayout one tab per first-level category, titled with its name, and reads from
 * the list it is given rather than a copy. The tab layout asks for the count and titles only in
 * setTabAdapter, so later changes to the list show only after the adapter is set again.
 */
package com.torbelio.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.torbelio.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.torbelio.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * The first-level categories' names as the tabs of the category column.
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private final List<CategoryLevel1> categories;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public String getTitle(int position) {
        return categories.get(position).getName();
    }
}
