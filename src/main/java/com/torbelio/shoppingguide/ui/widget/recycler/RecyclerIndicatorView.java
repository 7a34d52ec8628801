/*
 * Builds a horizontal row of tabs from a list of rush-buy rounds and ties it to a ViewPager in
 * both directions. setViewPager must run before the view is shown, because every bind reads the
 * rounds and the pager's current item. A tab click sets the pager's page; the pager's
 * page-selected callback rebinds every tab, so the selected state moves, and scrolls the row to
 * that index. A tab's index is used directly as the page index.
 */
package com.torbelio.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.model.RushBuyRoundBean;
import com.torbelio.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * The rush-buy rounds as a row of tabs (time and state), kept in step with a ViewPager: a click
 * on a tab turns the pager, a turned page selects its tab and scrolls it into view.
 */
public class RecyclerIndicatorView extends RecyclerView {

    /**
     * Set by setViewPager; its size is the tab count, and it is read on every bind.
     */
    private List<RushBuyRoundBean> rounds;
    private ViewPager pager;

    public RecyclerIndicatorView(Context context) {
        super(context);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, List<RushBuyRoundBean> roundList) {
        pager = viewPager;
        rounds = roundList;
        // Each call creates a new layout manager and adapter, and also adds one more page listener
        // to the pager.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new TabAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rebinding every tab recomputes each tab's selected state from the pager's
                // current item.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
    }

    private class TabAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout tab = new LinearLayout(parent.getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // Each tab is a fixed 80 dp wide, for example 240 px at density 3, and as tall as the
            // row.
            tab.setLayoutParams(new LayoutParams(DensityUtil.dp2px(80), ViewGroup.LayoutParams.MATCH_PARENT));
            // Two texts per tab: child 0 at 16 sp for the round's time and child 1 at 11 sp for
            // its state; onBindViewHolder relies on this order.
            for (int i = 0; i < 2; i++) {
                TextView text = new TextView(parent.getContext());
                text.setTextColor(getResources().getColorStateList(R.color.selector_index_tab_text));
                text.setTextSize(i == 0 ? 16 : 11);
                text.setGravity(Gravity.CENTER);
                text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tab.addView(text);
            }
            return new ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            ViewGroup tab = (ViewGroup) holder.itemView;
            ((TextView) tab.getChildAt(0)).setText(rounds.get(position).getRound_show());
            ((TextView) tab.getChildAt(1)).setText(rounds.get(position).getState());
            tab.setSelected(position == pager.getCurrentItem());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's adapter position is read at click time, because the holder may
                    // have been rebound to another position since it was bound here.
                    pager.setCurrentItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }
}
