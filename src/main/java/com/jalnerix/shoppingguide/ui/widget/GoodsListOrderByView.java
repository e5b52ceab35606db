/*
 * A row of three equal-width labels whose taps set a sort code. The first two labels map straight
 * to their index, and the third toggles between the two price codes. choose stores the code, then
 * mark redraws the selected label and the price arrow. The listener hears the new code after every
 * tap, including a repeat tap on the current choice.
 */
package com.jalnerix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;

/**
 * The sort bar of a goods list: overall, by sales, or by price, which a second tap turns from
 * ascending to descending. The sort codes are those the server takes.
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * The first two codes equal the index of their label, which choose relies on when it stores
     * the index directly.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_SALES = 1;
    public static final int SORT_PRICE_UP = 2;
    public static final int SORT_PRICE_DOWN = 3;

    public interface OnOrderChangedListener {
        void onOrderChanged(int sort);
    }

    /**
     * The labels in order: overall, sales, price.
     */
    private final TextView[] choices = new TextView[3];
    private int sort = SORT_DEFAULT;
    private OnOrderChangedListener listener;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = {"综合", "销量", "价格"};
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            choices[i] = new TextView(context);
            choices[i].setText(names[i]);
            choices[i].setGravity(Gravity.CENTER);
            choices[i].setTextColor(getResources().getColorStateList(R.color.color_tab_text));
            choices[i].setOnClickListener(v -> choose(index));
            addView(choices[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        mark();
    }

    private void choose(int index) {
        // Example: from sort 0, tapping price gives SORT_PRICE_UP (2), tapping it again gives
        // SORT_PRICE_DOWN (3), and a third tap gives 2 again.
        sort = index == 2 ? (sort == SORT_PRICE_UP ? SORT_PRICE_DOWN : SORT_PRICE_UP) : index;
        mark();
        if (listener != null) {
            listener.onOrderChanged(sort);
        }
    }

    private void mark() {
        // Both price codes, 2 and 3, select label 2 through min.
        int chosen = Math.min(sort, 2);
        for (int i = 0; i < choices.length; i++) {
            choices[i].setSelected(i == chosen);
        }
        choices[2].setText(sort == SORT_PRICE_UP ? "价格↑" : sort == SORT_PRICE_DOWN ? "价格↓" : "价格");
    }

    public int getSort() {
        return sort;
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }
}
