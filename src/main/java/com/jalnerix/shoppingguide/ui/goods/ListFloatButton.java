/*
 * Keeps a float button in step with a list. A scroll listener feeds update with the last shown
 * position plus one. update shows the button only while the list can scroll back up, writes that
 * position and the count from the IntSupplier, and binds the to-top click. The click is rebound on
 * every update, so when several lists share one button it takes back the list that updated it
 * last. GoodsListLoader also calls lastVisible to decide when to load the next page.
 */
package com.jalnerix.shoppingguide.ui.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app764733.R;

import java.util.function.IntSupplier;

/**
 * A list's float button: once the list has left its top it shows the position (after the last
 * item shown) over the total; its to-top part takes back the list that last showed it, as pages
 * share one button.
 */
public class ListFloatButton {

    private final RecyclerView list;
    private final View button;
    private final TextView current;
    private final TextView total;
    private final View toTop;
    private final View.OnClickListener backToTop;
    private final IntSupplier count;

    public ListFloatButton(RecyclerView list, View button, TextView current, TextView total, View toTop, IntSupplier count) {
        this.list = list;
        this.button = button;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
        this.count = count;
        // Built once per instance, this scrolls its own list to the first item and hides the
        // button.
        backToTop = v -> {
            list.scrollToPosition(0);
            button.setVisibility(View.GONE);
        };
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                update(lastVisible(list) + 1);
            }
        });
    }

    /** For the float button layout, its parts found by their ids. */
    public ListFloatButton(RecyclerView list, View button, IntSupplier count) {
        this(list, button, (TextView) button.findViewById(R.id.tv_float_btn_num_current),
                (TextView) button.findViewById(R.id.tv_float_btn_num_total),
                button.findViewById(R.id.linear_float_btn_to_top), count);
    }

    public void update(int position) {
        // canScrollVertically(-1) is true once the list has moved off its top, so the button hides
        // whenever the list is back at the top.
        button.setVisibility(list.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        current.setText(String.valueOf(position));
        total.setText(String.valueOf(count.getAsInt()));
        toTop.setOnClickListener(backToTop);
    }

    /** The position of the last item shown, in any of the list's columns. */
    public static int lastVisible(RecyclerView list) {
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            // Passing null lets the manager allocate an array with one entry per span, and the
            // largest entry is the last item shown.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Any other manager is cast to LinearLayoutManager, which GridLayoutManager extends; an
        // empty list gives -1 here.
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
    }
}
