/*
 * Holds the tabs in a vertical LinearLayout inside the ScrollView, since a ScrollView takes a
 * single direct child. setTabAdapter rebuilds the column and checks tab 0 without notifying
 * anyone. A click goes through choose, which checks the tapped tab and then tells each listener
 * whether it was a new choice or a repeat. selected holds the index checked last and is shared by
 * both paths.
 */
package com.jalnerix.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jalnerix.shoppingguide.page.index.category.adapter.CategoryTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of checkable tabs, one checked at a time; listeners hear which is chosen.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableFrameLayout tab, int position);

        void onTabReselected(CheckableFrameLayout tab, int position);
    }

    private final LinearLayout column;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is checked; it is reset whenever the tabs are rebuilt.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Affects only tabs added by a later setTabAdapter call.
     */
    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(CategoryTabAdapter adapter) {
        column.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            CheckableFrameLayout tab = adapter.getTab(i);
            tab.setOnClickListener(v -> choose(position));
            column.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
        }
        // Checks the first tab without notifying listeners. With zero tabs nothing is checked, but
        // selected still becomes 0.
        setTabSelected(0);
    }

    private void choose(int position) {
        // Must be computed before setTabSelected overwrites selected. With selected at 2, a tap on
        // 2 is a reselect and a tap on 3 is a select.
        boolean again = position == selected;
        setTabSelected(position);
        for (OnTabSelectedListener listener : listeners) {
            CheckableFrameLayout tab = (CheckableFrameLayout) column.getChildAt(position);
            if (again) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    /** Checks the tab at the position, without telling the listeners. */
    public void setTabSelected(int position) {
        for (int i = 0; i < column.getChildCount(); i++) {
            ((CheckableFrameLayout) column.getChildAt(i)).setChecked(i == position);
        }
        selected = position;
    }
}
