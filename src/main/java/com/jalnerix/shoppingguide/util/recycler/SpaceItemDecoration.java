/*
 * Adds spacing around RecyclerView items. The dp amount is converted to pixels once, at
 * construction. On each call the parent's layout manager decides between spacing on all sides for
 * grids and a gap only below each item for other lists.
 */
package com.jalnerix.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces a list's items by the given dp: grid items get half of it on each side, list items get
 * it below. The type names the list it is made for; the layout manager tells how to space it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        // Converts dp to pixels with the display density and truncates the result; for example, 10
        // dp at density 2.0 gives 20 px.
        this.space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Giving each side half the space makes neighbouring grid items add up to the full
            // gap; with an odd value such as 21, integer division gives 10 per side, so the gap is
            // 20.
            outRect.set(space / 2, space / 2, space / 2, space / 2);
        } else {
            // Any other layout manager gets the full space only under each item.
            outRect.set(0, 0, 0, space);
        }
    }
}
