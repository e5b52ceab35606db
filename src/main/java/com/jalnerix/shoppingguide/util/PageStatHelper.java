package com.jalnerix.shoppingguide.util;

import android.content.Context;

import com.jalnerix.shoppingguide.util.stat.PageStatUtil;

/**
 * The older names of PageStatUtil's page records.
 */
public class PageStatHelper {

    public static void recordPage(Context context, String page) {
        PageStatUtil.trackPage(context, page);
    }

    public static void recordPageStart(Context context, String page) {
        PageStatUtil.trackPage(context, page);
    }
}
