/*
 * An overlay of a spinner and a message that fills it. Every state goes through show, which sets
 * the overlay's visibility, the spinner's visibility and the text together.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page's content while it loads, when it is empty, or when the load failed and may be
 * retried; showContent uncovers it.
 */
public class LoadStatusView extends FrameLayout {

    private final ProgressBar loading;
    private final TextView message;
    private OnClickListener retryListener;
    private boolean failed;

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The message fills the overlay, so a tap anywhere on it reaches the retry handler.
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        message.setOnClickListener(v -> {
            // Retries only after showRetry, and the loading state shows before the listener starts
            // the new load.
            if (retryListener != null && failed) {
                showLoading();
                retryListener.onClick(v);
            }
        });
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    private void show(boolean covering, boolean busy, String text) {
        // Every state change clears failed, so taps do nothing outside the retry state.
        failed = false;
        // GONE takes the overlay out of the layout and uncovers the content beneath.
        setVisibility(covering ? View.VISIBLE : View.GONE);
        loading.setVisibility(busy ? View.VISIBLE : View.GONE);
        message.setText(text);
    }

    public void showLoading() {
        show(true, true, "");
    }

    public void showContent() {
        show(false, false, "");
    }

    public void showEmpty() {
        show(true, false, "暂无内容");
    }

    public void showRetry() {
        show(true, false, "加载失败，点击重试");
        // Set after show, since show clears it.
        failed = true;
    }
}
