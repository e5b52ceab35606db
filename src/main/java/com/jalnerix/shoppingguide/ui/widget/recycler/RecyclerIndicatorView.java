/*
 * A horizontal RecyclerView of page titles bound to a ViewPager through setViewPager. Each title
 * is a fifth of the screen wide. Binding marks the title of the pager's current page as selected
 * and makes a tap show that page. When the pager selects a page, the whole adapter is rebound so
 * the mark moves, and the strip smooth-scrolls to that title.
 */
package com.jalnerix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;

import java.util.List;

/**
 * A sideways strip of titles for a ViewPager's pages: tapping one shows its page, and the shown
 * page's title is marked and scrolled into view.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private ViewPager pager;
    private List<String> titles;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Titles are read by position, so the list must hold one entry per page, in page order.
     */
    public void setViewPager(ViewPager viewPager, List<String> pageTitles) {
        pager = viewPager;
        titles = pageTitles;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rebinding every title moves the selected state from the old page's title to the
                // new one.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView title = new TextView(parent.getContext());
                // Fixed width: five titles fill the screen width, and the strip scrolls when there
                // are more.
                int width = parent.getResources().getDisplayMetrics().widthPixels / 5;
                title.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
                title.setGravity(Gravity.CENTER);
                title.setTextColor(parent.getResources().getColorStateList(R.color.color_white_selector));
                return new ViewHolder(title) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                TextView title = (TextView) holder.itemView;
                title.setText(titles.get(position));
                title.setSelected(position == pager.getCurrentItem());
                // getAdapterPosition is read at click time, so the holder's current position is
                // used even after the holder has been rebound.
                title.setOnClickListener(v -> pager.setCurrentItem(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
        // Jumps without animation to the page already shown at set-up.
        scrollToPosition(pager.getCurrentItem());
    }
}
