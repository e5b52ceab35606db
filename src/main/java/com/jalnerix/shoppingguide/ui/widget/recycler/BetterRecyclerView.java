/*
 * A RecyclerView that declines a drag moving more sideways than up or down, so an enclosing
 * horizontal pager can take it.
 */
package com.jalnerix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that leaves a mostly sideways drag to its parent (a pager), so that a vertical
 * list does not take the swipe between pages.
 */
public class BetterRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down point is kept in view coordinates; each later move is compared with it.
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
            // Example: moved 30px across and 10px down, false is returned and this list does not
            // take the gesture, while mostly vertical moves go to the normal interception.
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }
}
