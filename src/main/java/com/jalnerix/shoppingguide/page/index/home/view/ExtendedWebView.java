/*
 * Turns on JavaScript and DOM storage for every instance.
 */
package com.jalnerix.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the home's web columns: scripts and page storage on, so column pages work.
 */
public class ExtendedWebView extends WebView {

    /**
     * Only the two-argument constructor exists, the one layout inflation calls.
     */
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
