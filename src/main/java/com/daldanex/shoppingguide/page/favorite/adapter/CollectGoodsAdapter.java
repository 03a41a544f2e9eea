/*
 * Binds favourites to rows that reuse NormGoodsAdapter's holder and add an invalid mark and a
 * checkbox. The selection is a set of goods ids kept here, which the presenter also changes
 * directly through getSelectedIds; in manage mode a row tap toggles its id and calls the listener
 * so the presenter can redraw its counts. Replacing the goods or switching the mode clears the
 * selection, so ids never outlive the list they came from.
 */
package com.daldanex.shoppingguide.page.favorite.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;
import com.daldanex.shoppingguide.adapter.NormGoodsAdapter;
import com.daldanex.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites rows: a goods row with the invalid mark, and in manage mode a checkbox; a tap
 * selects the row in manage mode and opens the goods otherwise.
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<CollectGoodsAdapter.CollectHolder> {
    public interface OnSelectChangeListener {
        void onSelectChange();
    }

    private final List<NormGoodsBean> goodsList = new ArrayList<>();
    /**
     * Insertion-ordered, so the ids are joined for deletion in the order they were selected.
     */
    private final Set<String> selectedIds = new LinkedHashSet<>();
    private boolean manage;
    private OnSelectChangeListener listener;

    public void setGoods(List<NormGoodsBean> goods) {
        goodsList.clear();
        selectedIds.clear();
        if (goods != null) {
            goodsList.addAll(goods);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; the presenter reads it to count and select goods.
     */
    public List<NormGoodsBean> getGoods() {
        return goodsList;
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Entering or leaving manage mode drops any selection and rebinds every row, so the checkboxes
     * show or hide together.
     */
    public void setManage(boolean manage) {
        this.manage = manage;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public CollectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final CollectHolder holder, int position) {
        final NormGoodsBean goods = goodsList.get(position);
        holder.bind(goods);
        holder.invalid.setVisibility(goods.getInvalid() == 1 ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(manage ? View.VISIBLE : View.GONE);
        // The checked state is set from the set on every bind, because a recycled holder still
        // shows the last row's state.
        holder.checkBox.setChecked(selectedIds.contains(goods.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!manage) {
                    // The view's context is cast to Activity, so the list must be inflated under
                    // an activity context.
                    NormGoodsAdapter.openGoods((Activity) v.getContext(), goods);
                    return;
                }
                // remove returns false when the id wasn't selected, so one call deselects a
                // selected row and otherwise falls through to select it.
                if (!selectedIds.remove(goods.getId())) {
                    selectedIds.add(goods.getId());
                }
                // Updates only this row's checkbox instead of rebinding the whole list.
                holder.checkBox.setChecked(selectedIds.contains(goods.getId()));
                // Called without a null check, so the listener must be set before any tap in
                // manage mode.
                listener.onSelectChange();
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Inherits the title, price, coupon and sales views and bind, so item_collect_goods must
     * contain the same view ids as the normal goods row.
     */
    static class CollectHolder extends NormGoodsAdapter.GoodsHolder {
        final CheckBox checkBox;
        final TextView invalid;

        CollectHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox_collect_goods);
            invalid = itemView.findViewById(R.id.tv_collect_goods_invalid);
        }
    }
}
