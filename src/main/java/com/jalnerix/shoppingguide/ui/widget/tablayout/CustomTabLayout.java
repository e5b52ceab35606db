/*
 * A horizontal scroller holding one LinearLayout of text tabs built from a ViewPager adapter's
 * titles. setViewPager registers this view as the pager's page listener, rebuilds the tabs and
 * marks the current one. onPageSelected and setTabTextSizes also call mark, which restyles every
 * tab. mark then smooth-scrolls so that the selected tab's left edge plus the scroll offset
 * becomes the scroll position.
 */
package com.jalnerix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of page titles for a ViewPager: tapping a title shows its page, and the
 * selected page's title is marked and scrolled into view, the scroll offset from the left.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout strip;
    private ViewPager pager;
    /**
     * Text sizes in sp for the selected tab and for the others.
     */
    private float selectedSize = 16f;
    private float normalSize = 14f;
    /**
     * Added to the selected tab's left edge when scrolling; a negative value keeps some tabs
     * before it in view.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSizes(float selected, float normal) {
        selectedSize = selected;
        normalSize = normal;
        // Before setViewPager the strip is empty and the pager is null, so mark changes nothing.
        mark();
    }

    public void setScrollOffset(int offset) {
        // Takes effect at the next mark, not at once.
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(this);
        // The old tabs are dropped so that a second call doesn't double them.
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // 10dp of side padding, converted with the screen density.
        int padding = (int) (getResources().getDisplayMetrics().density * 10);
        // A pager with no adapter gives an empty strip.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            strip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mark();
    }


    private void mark() {
        int current = pager == null ? -1 : pager.getCurrentItem();
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            // The size is set in sp, so it follows the user's font scale.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == current ? selectedSize : normalSize);
            tab.setTextColor(i == current ? Color.WHITE : 0xB3FFFFFF);
        }
        // The range check covers a null pager (-1) and a current page beyond the tabs built.
        if (current >= 0 && current < strip.getChildCount()) {
            // Example: a tab at left 300px with an offset of -100 scrolls to 200px.
            smoothScrollTo(strip.getChildAt(current).getLeft() + scrollOffset, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mark();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
