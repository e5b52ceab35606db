package com.xckj.stat.sdk.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK (an outside service): it records the pages started and ended
 * and the events, in order, and sends nothing.
 */
public class StatAgent {

    public static final List<String> records = new ArrayList<>();

    public static void onPageStart(String page) {
        records.add("start:" + page);
    }

    public static void onPageEnd() {
        records.add("end");
    }

    public static void onEvent(Context context, String eventId, String label) {
        records.add("event:" + eventId + ":" + label);
    }
}
