/*
 * Reports page views to the StatAgent analytics SDK as page starts. A plain page is reported by
 * its name; a detail page is reported under a name built from the page, index and id.
 */
package com.jalnerix.shoppingguide.util.stat;

import android.content.Context;

import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Page statistics, handed to the analytics SDK.
 */
public class PageStatUtil {

    public static void trackPage(Context context, String page) {
        StatAgent.onPageStart(page);
    }

    public static void trackPageDetail(Context context, String index, String from, String page, String id) {
        // The parts are joined with '#': page "detail", index "2" and id "9" give "detail#2#9".
        StatAgent.onPageStart(page + "#" + index + "#" + id);
    }
}
