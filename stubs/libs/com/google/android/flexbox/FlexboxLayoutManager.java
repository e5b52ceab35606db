package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the support-library FlexboxLayoutManager (only the androidx one is served): lays
 * the items out in a row from the start, wrapping onto new lines when flexWrap is 1. The list
 * does not scroll; direction and justification are kept as set, rows from the start.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexDirection;
    private int flexWrap;
    private int justifyContent;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        // All items are bound and laid out at once, even those far off screen, whereas the
        // library's manager lays out only what fits and recycles the rest as it scrolls.
        for (int i = 0; i < state.getItemCount(); i++) {
            View item = recycler.getViewForPosition(i);
            addView(item);
            measureChildWithMargins(item, 0, 0);
            int itemWidth = getDecoratedMeasuredWidth(item);
            if (flexWrap == 1 && x > getPaddingLeft() && x + itemWidth > width) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(item, x, y, x + itemWidth, y + getDecoratedMeasuredHeight(item));
            x += itemWidth;
            lineHeight = Math.max(lineHeight, getDecoratedMeasuredHeight(item));
        }
    }
}
