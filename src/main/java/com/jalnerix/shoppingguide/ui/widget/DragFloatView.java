/*
 * A LinearLayout that follows the finger once a touch moves past the touch slop. When let go, it
 * snaps horizontally to whichever side of its parent its centre is nearer. onInterceptTouchEvent
 * records the down point and takes the gesture only as a drag, so a still touch stays with the
 * children. onTouchEvent then moves the view by translation from the last recorded point.
 */
package com.jalnerix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A float the user can drag about its parent; let go, it settles at the nearer side. A touch
 * that does not move reaches its children as a tap.
 */
public class DragFloatView extends LinearLayout {

    private float downX;
    private float downY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Example: with a slop of 8px, a move of 3px leaves the gesture with the children and
            // a later move of 10px takes it.
            dragging = Math.hypot(event.getRawX() - downX, event.getRawY() - downY)
                    > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - downX);
            setTranslationY(getTranslationY() + event.getRawY() - downY);
            // The last point moves forward, so each event adds only the distance since the
            // previous one.
            downX = event.getRawX();
            downY = event.getRawY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Compares the view's centre with the parent's centre; the vertical position is kept
            // as dragged.
            boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
            // The translation puts the left edge at 0 or the right edge at the parent's width.
            setTranslationX(left ? -getLeft() : parent.getWidth() - getRight());
        }
        return true;
    }
}
