/*
 * Adds one scroll listener that drives a float button several lists may share. onScrolled decides
 * whether the button shows, fills the counter and points the button's tap at this list.
 * onScrollStateChanged swaps the counter for the back-to-top view. Every scroll casts the layout
 * manager to LinearLayoutManager and reads the adapter, so the list needs both.
 */
package com.daldanex.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The float button of a goods list: shown once the list has scrolled past its first row, with
 * "current/total" while scrolling and a back-to-top arrow at rest that scrolls the list to 0.
 */
public class FloatButtonHelper {
    public static void attach(RecyclerView recycler, final RelativeLayout floatBtn, final LinearLayout numLayout,
                              final TextView current, final TextView total, final LinearLayout toTop) {
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any non-idle state, dragging or settling, shows the counter. Only the idle state
                // shows the arrow.
                boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
                toTop.setVisibility(scrolling ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // While row 0 is still partly visible the button stays hidden. Once row 0 is off
                // screen, the first visible position is 1 or more.
                floatBtn.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // Positions start at zero, so a last visible row at position 19 of 50 items shows
                // 20 and 50.
                current.setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
                total.setText(String.valueOf(recyclerView.getAdapter().getItemCount()));
                // The list that scrolled last owns the button, which several lists may share.
                floatBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerView.scrollToPosition(0);
                        // The button hides at once, because row 0 is about to be the first visible
                        // row again.
                        floatBtn.setVisibility(View.GONE);
                    }
                });
            }
        });
    }
}
