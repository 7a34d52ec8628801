package com.torbelio.shoppingguide.page.index.category.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.torbelio.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.List;

/**
 * A page per first-level category, showing its second-level categories (picture and name).
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel1> categories;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categories, ViewPager pager, String page) {
        super(fm);
        this.categories = categories;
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
        args.putSerializable("category", categories.get(position));
        Fragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** One first-level category's page: a grid of its second-level categories. */
    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final List<CategoryLevel1.CategoryLevel2> children =
                    ((CategoryLevel1) getArguments().getSerializable("category")).getChildren();
            GridView grid = (GridView) inflater.inflate(R.layout.fragment_category_level2, container, false);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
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
                    if (view == null) {
                        view = inflater.inflate(R.layout.item_category_level2, parent, false);
                    }
                    ((TextView) view.findViewById(R.id.tv_category_level2)).setText(children.get(position).getName());
                    ImageLoader.load(children.get(position).getPic(), (SuperDraweeView) view.findViewById(R.id.img_category_level2), 0);
                    return view;
                }
            });
            return grid;
        }
    }
}
