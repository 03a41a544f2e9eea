/*
 * Shows the bound pager's page titles as a horizontal row of text views, and the pager drives it
 * entirely: the count and titles come from its adapter, and the highlight comes from its current
 * item. setViewPager installs the adapter, so it must run before notifyDataSetChanged. A page
 * change rebinds every title and scrolls the selected one into view. A title tap changes the page,
 * which comes back through that same listener.
 */
package com.daldanex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;

/**
 * A horizontal list of the pager's page titles: a tap selects the page, and the selected page's
 * title is highlighted and scrolled into view.
 */
public class RecyclerIndicatorView extends RecyclerView {
    private ViewPager viewPager;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rebinding every item is what moves the highlight, because onBindViewHolder
                // compares each position with the pager's current item.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView title = new TextView(parent.getContext());
                // 16 dp of side padding in pixels, for example 32 px at density 2.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
                title.setPadding(padding, 0, padding, 0);
                title.setGravity(Gravity.CENTER);
                title.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                return new ViewHolder(title) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                TextView title = (TextView) holder.itemView;
                // With the pager on page 1 of 3, position 1 gets 17 sp and the selected colour,
                // and positions 0 and 2 get 14 sp.
                boolean selected = position == viewPager.getCurrentItem();
                title.setText(viewPager.getAdapter().getPageTitle(position));
                title.setSelected(selected);
                title.setTextSize(selected ? 17 : 14);
                title.setTextColor(getResources().getColor(selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured at bind time. Every page change rebinds all
                        // holders, so the tap target stays current.
                        viewPager.setCurrentItem(position);
                    }
                });
            }

            @Override
            public int getItemCount() {
                // A pager without an adapter gives an empty row.
                return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            }
        });
    }

    /**
     * Call this after the pager adapter's titles or count change. getAdapter() stays null until
     * setViewPager has run.
     */
    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }
}
