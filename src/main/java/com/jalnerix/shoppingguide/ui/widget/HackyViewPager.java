/*
 * A ViewPager whose onInterceptTouchEvent catches the IllegalArgumentException the parent can
 * throw on some multi-touch gestures and reports no interception instead.
 */
package com.jalnerix.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores the pointer-index errors a fast multi-touch gesture can make it throw.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event to go on to the children.
            return false;
        }
    }
}
