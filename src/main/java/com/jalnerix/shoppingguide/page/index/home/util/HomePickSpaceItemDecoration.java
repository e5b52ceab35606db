/*
 * Spaces out the pick feed's cards by giving every card the same offset on all four sides,
 * converted from dp to pixels once at construction.
 */
package com.jalnerix.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the pick feed's cards: half the space on each side, so neighbours are a whole space apart.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        // The space is converted from dp to px and then halved, and the cast truncates. For
        // example, 10dp at density 3 gives 15px per side, and 5dp at density 1.5 gives 3.75,
        // stored as 3.
        half = (int) (spaceDp * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
