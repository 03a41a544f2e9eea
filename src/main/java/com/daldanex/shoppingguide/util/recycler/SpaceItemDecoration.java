/*
 * Converts the dp gap to pixels once and sets it as the bottom offset of every item. The other
 * three sides stay at the zero RecyclerView starts from.
 */
package com.daldanex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given dp below each row of a goods list. The type names the list it serves.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int type, int dp) {
        // Rounds to the nearest pixel, so 3 dp at density 2.75 is 8.25 and becomes 8 px.
        this.space = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
