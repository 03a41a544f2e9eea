/* Replacement of the FlowLayout library's TagFlowLayout (the library is not served): tags from an
 * adapter in rows that wrap, and a tag-click listener. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TagFlowLayout extends ViewGroup {
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, TagFlowLayout parent);
    }

    /**
     * This stub's adapter only holds the list, while the library's TagAdapter also offers
     * getCount, getItem and notifyDataChanged, so tags here are built once, in setAdapter.
     */
    public abstract static class TagAdapter<T> {
        private final List<T> datas;

        public TagAdapter(List<T> datas) {
            this.datas = datas;
        }

        public abstract View getView(TagFlowLayout parent, int position, T t);
    }

    private static final int GAP = 16;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.datas.size(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.datas.get(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The boolean returned by onTagClick is ignored and no tag is ever marked
                    // selected, unlike the library, which keeps a selection.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(placeRows(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        placeRows(r - l, true);
    }

    /** Puts the tags in rows that wrap at the width (laying them out if asked); returns the height. */
    private int placeRows(int totalWidth, boolean layout) {
        int width = totalWidth - GAP;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth() + GAP;
            if (x > 0 && x + childWidth > width) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x + GAP, y + GAP, x + childWidth, y + GAP + child.getMeasuredHeight());
            }
            x += childWidth;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + GAP);
        }
        return y + rowHeight + GAP;
    }
}
