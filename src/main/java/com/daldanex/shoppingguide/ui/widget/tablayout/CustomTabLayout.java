/*
 * A horizontally scrolling row of text tabs, rebuilt from a ViewPager's adapter. setViewPager
 * stores the pager, listens for page changes and builds the tabs, and notifyDataSetChanged
 * rebuilds them when titles or count change. Both paths end in selectTab, which styles every tab
 * by whether its index matches and then scrolls to the chosen one. The text sizes and scrollOffset
 * are read only in selectTab, so set them before setViewPager to affect the first selection.
 */
package com.daldanex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app510388.R;

/**
 * A tab strip bound to a ViewPager: one tab per page title, a tap selects the page, and the
 * selected tab takes the selected text size and colour and scrolls to scrollOffset from the left.
 */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * The one child a HorizontalScrollView allows. Tab i is always child i, which selectTab
     * depends on.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    /**
     * Both sizes start at 14 sp, so selected and unselected tabs share a size until setTabTextSize
     * is called.
     */
    private float textSize = 14f;
    private float selectedTextSize = 14f;
    /**
     * Pixels kept free to the left of the selected tab. 0 puts the tab flush with the left edge.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // The old tabs go first, because their click listeners hold positions from the earlier
        // adapter.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // The adapter check sits in the loop condition, so a pager without an adapter leaves the
        // strip empty and selectTab finds nothing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The pager may already be past page 0, so the rebuilt row is styled from its current
        // item.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextSize(i == position ? selectedTextSize : textSize);
            tab.setTextColor(getResources().getColor(i == position ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
        // getChildAt gives null for an index out of range, such as 5 with 3 tabs, and then no
        // scroll happens.
        View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            // A tab at left 300 px with scrollOffset 100 scrolls the strip to x 200. Before the
            // first layout every getLeft() is 0.
            smoothScrollTo(selected.getLeft() - scrollOffset, 0);
        }
    }
}
