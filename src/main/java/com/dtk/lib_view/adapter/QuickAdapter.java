/*
 * A RecyclerView adapter with three row kinds: one row holding every header, the data items, and
 * one end row while an end text is set. Adapter positions are shifted by the header row. Binding
 * the last item asks the load-more listener for the next page until loadMoreEnd sets the end text,
 * and setNewData clears that text again.
 */
package com.dtk.lib_view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with header views above its items and, once the list has no more pages, an end
 * text below them. A tap on an item's child view tells the child-click listener.
 */
public abstract class QuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemChildClickListener {
        void onItemChildClick(QuickAdapter<?> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_END = 3;

    /**
     * The adapter's own copy of the items; the constructor and setNewData copy from the lists they
     * get, so later changes to those lists do not show here.
     */
    private final List<T> data = new ArrayList<>();
    private LinearLayout headers;
    /**
     * Null while more pages may come; non-null adds the end row and stops load-more requests.
     */
    private String endText;
    private OnItemChildClickListener childClickListener;
    private RequestLoadMoreListener loadMoreListener;

    protected QuickAdapter(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
    }

    protected abstract int getItemLayout();

    protected abstract void convert(View itemView, T item);

    public void setNewData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        endText = null;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headers == null) {
            // All headers share one vertical LinearLayout, made on the first add from that
            // header's context, so the list sees them as one row.
            headers = new LinearLayout(header.getContext());
            headers.setOrientation(LinearLayout.VERTICAL);
            headers.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.addView(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        // At most 1: the header container counts as a single row, and only while it holds a view.
        return headers == null || headers.getChildCount() == 0 ? 0 : 1;
    }

    public void removeAllHeaderView() {
        if (headers != null) {
            headers.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** The listener is asked for more when the last item shows before the end; the list is the one it serves. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView list) {
        loadMoreListener = listener;
    }

    /** No more pages: the end text shows below the items. */
    public void loadMoreEnd(String text) {
        endText = text;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One header, 3 items and an end text give 5 rows: 0 is the header, 1 to 3 are items, 4 is
        // the end.
        return getHeaderLayoutCount() + data.size() + (endText == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return TYPE_HEADER;
        }
        // In that case position 4 gives 4 - 1 = 3, which is not below 3 items, so it is the end
        // row.
        return position - getHeaderLayoutCount() < data.size() ? TYPE_ITEM : TYPE_END;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            // The header row reuses the one container instead of inflating, and only position 0
            // can be a header.
            view = headers;
        } else if (viewType == TYPE_END) {
            TextView end = new TextView(parent.getContext());
            // The padding is in pixels, not dp.
            end.setPadding(0, 24, 0, 24);
            end.setGravity(Gravity.CENTER);
            view = end;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(getItemLayout(), parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_END) {
            ((TextView) holder.itemView).setText(endText);
        } else if (type == TYPE_ITEM) {
            int index = position - getHeaderLayoutCount();
            convert(holder.itemView, data.get(index));
            bindChildClicks(holder.itemView, holder);
            // With 3 items, binding index 2 asks for more unless an end text is set; binding that
            // item again asks again.
            if (index == data.size() - 1 && endText == null && loadMoreListener != null) {
                loadMoreListener.onLoadMoreRequested();
            }
        }
    }

    /**
     * Walks the item tree and sets a listener on every leaf view; layouts themselves get none. A
     * new bind replaces earlier listeners, as a view keeps one click listener.
     */
    private void bindChildClicks(View view, final RecyclerView.ViewHolder holder) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindChildClicks(((ViewGroup) view).getChildAt(i), holder);
            }
        } else {
            view.setOnClickListener(v -> {
                if (childClickListener != null) {
                    // The position is read at click time and turned into a data index, so it stays
                    // right after rows move.
                    childClickListener.onItemChildClick(this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
                }
            });
        }
    }
}
