/*
 * Converts the dp gap to pixels once, then gives every cell that inset on all four sides.
 */
package com.daldanex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given dp around each cell of the home grid.
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomeSpaceItemDecoration(Context context, int dp) {
        // Rounds to the nearest pixel, so 5 dp at density 1.5 is 7.5 and becomes 8 px. Two
        // neighbouring cells end up twice the gap apart.
        this.space = Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
