/*
 * Adds nothing to ViewPager. It has only the attribute-set constructor, so it is meant to be
 * inflated from XML rather than built in code.
 */
package com.jalnerix.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager beside the category tabs, one page per level-1 category.
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
