package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's analytics SDK (an outside service): it records the pages started and
 * ended, in order, and sends nothing.
 */
public class StatService {

    public static final List<String> records = new ArrayList<>();

    /**
     * The context is ignored here.
     */
    public static void onPageStart(Context context, String page) {
        records.add("start:" + page);
    }

    public static void onPageEnd(Context context, String page) {
        records.add("end:" + page);
    }
}
