/*
 * Turns a list of first-level categories into pager pages, one PageFragment each, that show the
 * category's second-level entries in a grid. The adapter packs the category and a page name into
 * each fragment's arguments. The fragment reads them back when it builds its view and binds names
 * and pictures. On a click it logs a tracked event and opens the search screen with the entry's
 * name as the search word. updateData swaps the list and forces every page to be rebuilt.
 */
package com.torbelio.shoppingguide.page.index.category.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.torbelio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torbelio.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.torbelio.shoppingguide.util.intent.SearchIntentUtil;
import com.torbelio.shoppingguide.util.statistics.EventTracker;
import com.torbelio.shoppingguide.util.statistics.event.model.EventParams;

import java.util.List;

/**
 * A page per first-level category, showing its second-level categories (picture and name).
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    /**
     * The list as given, not a copy; updateData replaces it and getCount reads its size.
     */
    private List<CategoryLevel1> categories;
    /**
     * Page name put into every page's arguments and used there for click tracking and the search
     * route.
     */
    private final String page;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categories, ViewPager pager, String page) {
        super(fm);
        this.categories = categories;
        this.page = page;
    }

    /** Refills the pages with the given categories. */
    public void updateData(List<CategoryLevel1> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The category travels serialized in the arguments, which is why CategoryLevel1 and its
        // children are Serializable.
        args.putSerializable("category", categories.get(position));
        // Here page still means the field; the local variable of the same name begins on the next
        // line.
        args.putString("page", page);
        Fragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports POSITION_NONE, so after notifyDataSetChanged the pager drops all its
        // pages and calls getItem again, and new categories never show in old fragments.
        return POSITION_NONE;
    }

    /**
     * One first-level category's page: a grid of its second-level categories, each a search word
     * whose click opens the search screen for its name.
     */
    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Read from the arguments on every view build, so a recreated fragment gets the same
            // category back.
            final List<CategoryLevel1.CategoryLevel2> children =
                    ((CategoryLevel1) getArguments().getSerializable("category")).getChildren();
            GridView grid = (GridView) inflater.inflate(R.layout.fragment_category_level2, container, false);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // A category with null children gives an empty grid.
                    return children == null ? 0 : children.size();
                }

                @Override
                public Object getItem(int position) {
                    return children.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View view, ViewGroup parent) {
                    // A row is inflated only when no recycled one is passed in; name and picture
                    // are set on every call, so a reused row never keeps the previous entry.
                    if (view == null) {
                        view = inflater.inflate(R.layout.item_category_level2, parent, false);
                    }
                    ((TextView) view.findViewById(R.id.tv_category_level2)).setText(children.get(position).getName());
                    ImageLoader.load(children.get(position).getPic(), (SuperDraweeView) view.findViewById(R.id.img_category_level2), 0);
                    return view;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The event is built first, and its name and page are reused for the search
                    // below, so tracking and search use the same values.
                    EventParams eventParams = new EventParams();
                    eventParams.setType("click");
                    eventParams.setName(children.get(position).getName());
                    eventParams.setPage(getArguments().getString("page"));
                    eventParams.setMode("normal");
                    EventTracker.trackEvent(getActivity().getApplicationContext(), eventParams.getType(),
                            eventParams.getName(), eventParams.getPage(), eventParams.getMode(), eventParams.getExtra());
                    // Only the name is set on the search word.
                    Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                    word.setName(eventParams.getName());
                    SearchIntentUtil.startSearch(getActivity(), "intent_search_from_normal_start",
                            EventTracker.buildRoute(false, eventParams.getPage(), eventParams.getName()), word);
                }
            });
            return grid;
        }
    }
}
