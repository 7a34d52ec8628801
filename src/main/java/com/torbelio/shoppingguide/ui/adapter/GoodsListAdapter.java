/*
 * Holds the goods a RecyclerView shows and a set of selected goods ids, and binds each row to its
 * goods. setData replaces the rows and setManaging toggles the check boxes and the callback. Each
 * check box click adds or removes its goods id, then runs the callback. The row layout depends on
 * the RecyclerView's layout manager, grid or list.
 */
package com.torbelio.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.torbelio.shoppingguide.model.Goods;
import com.torbelio.shoppingguide.util.format.PriceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The goods lists of the app: picture, title, price and coupon of each goods; in managing mode a
 * check box per goods selects it.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    private final List<Goods> goodsList = new ArrayList<>();
    /**
     * Selection is kept by goods id, not position, so it follows the goods; setData does not clear
     * it.
     */
    private final Set<String> selected = new HashSet<>();
    private boolean managing;
    private Runnable onSelectChanged;

    /**
     * Copies the given goods into the adapter's own list; null leaves the list empty, and every
     * row is rebound.
     */
    public void setData(List<Goods> data) {
        goodsList.clear();
        if (data != null) {
            goodsList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter's live list, not a copy; changes made through it show only after a notify call.
     */
    public List<Goods> getData() {
        return goodsList;
    }

    /** Managing mode shows the check boxes; onSelectChanged runs when one is clicked. */
    public void setManaging(boolean managing, Runnable onSelectChanged) {
        this.managing = managing;
        this.onSelectChanged = onSelectChanged;
        notifyDataSetChanged();
    }

    /** The ids of the selected goods. */
    public Set<String> getSelected() {
        // The live set, so callers see later clicks as they happen.
        return selected;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // a column of a grid shows the picture above the texts
        boolean grid = ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager;
        // The parent is cast to RecyclerView, so this adapter must be attached to one; any layout
        // manager other than StaggeredGridLayoutManager gets the list row.
        return new GoodsHolder(LayoutInflater.from(parent.getContext())
                .inflate(grid ? R.layout.item_goods_grid : R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final Goods goods = goodsList.get(position);
        ImageLoader.load(goods.getPic(), holder.pic, 5.0F);
        holder.title.setText(goods.getTitle());
        // The price text is a yuan sign followed by the PriceUtil-formatted price.
        holder.price.setText("¥" + PriceUtil.formatPrice(goods.getPrice()));
        // The coupon shows only when its price converts to more than zero; its text is set either
        // way.
        boolean hasCoupon = PriceUtil.toDouble(goods.getQuan_price()) > 0;
        holder.coupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        holder.coupon.setText(PriceUtil.formatPrice(goods.getQuan_price()) + "元券");
        holder.check.setVisibility(managing ? View.VISIBLE : View.GONE);
        // The check state comes from the selected set on every bind, so a recycled row never keeps
        // the box state of its earlier goods.
        holder.check.setChecked(selected.contains(goods.getId()));
        // A new listener per bind captures this row's goods, so clicks on a recycled holder act on
        // the goods now shown.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before calling its click listener, so isChecked already holds
                // the new state.
                if (((CheckBox) v).isChecked()) {
                    selected.add(goods.getId());
                } else {
                    selected.remove(goods.getId());
                }
                if (onSelectChanged != null) {
                    onSelectChanged.run();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final SuperDraweeView pic;
        final TextView title;
        final TextView price;
        final TextView coupon;
        final CheckBox check;

        /**
         * Both item layouts must contain all five ids, since onBindViewHolder uses every field.
         */
        GoodsHolder(View itemView) {
            super(itemView);
            pic = (SuperDraweeView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            check = (CheckBox) itemView.findViewById(R.id.cbx_goods_select);
        }
    }
}
