/*
 * Builds one equal-width label per sort key and selects sales at start. A tap records that label's
 * key, recolors the labels and passes the key to the listener if one is set.
 */
package com.daldanex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;

/**
 * The sort choices of a goods list (sales, price, coupon); a tap selects one and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout {
    public interface OnOrderChangeListener {
        void onOrderChange(String sort);
    }

    /**
     * SORTS and LABELS are parallel: the label at index i names the key at index i.
     */
    private static final String[] SORTS = {"sales", "price", "coupon"};
    private static final String[] LABELS = {"销量", "价格", "优惠券"};
    private String sort = SORTS[0];
    private OnOrderChangeListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < SORTS.length; i++) {
            final String choice = SORTS[i];
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setGravity(Gravity.CENTER);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sort = choice;
                    showSelected();
                    if (listener != null) {
                        // The listener gets the key, not the label text, and is called even when
                        // the tapped choice was already selected.
                        listener.onOrderChange(sort);
                    }
                }
            });
            // Zero width with weight 1 splits the row equally among the labels.
            addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelected();
    }

    private void showSelected() {
        // Child i is taken as the label for SORTS[i], because the constructor added them in that
        // order.
        for (int i = 0; i < SORTS.length; i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    SORTS[i].equals(sort) ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }

    public String getSort() {
        return sort;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }
}
