/*
 * Formats analytics output as '>'-separated paths. trackEvent sends module, element, click type
 * and an optional extra to StatAgent.onEvent. buildRoute only returns a route string and sends
 * nothing.
 */
package com.jalnerix.shoppingguide.util.stat.event.track;

import android.content.Context;

import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Tracks click events through the analytics SDK, and builds the route strings that tell where a
 * screen was opened from.
 */
public class EventTracker {

    public static void trackEvent(Context context, String eventType, String element, String module,
                                  String clickType, String extra) {
        // A null extra is left out rather than appended: module "home", element "banner", click
        // type "tap" gives "home>banner>tap", and with extra "3" it gives "home>banner>tap>3".
        StatAgent.onEvent(context, eventType, module + ">" + element + ">" + clickType + (extra == null ? "" : ">" + extra));
    }

    /** The route from the app's root (or from the index when not root) through the module to the element. */
    public static String buildRoute(boolean fromRoot, String module, String element) {
        // For example, fromRoot true, module "tab" and element "item" give "root>tab>item".
        return (fromRoot ? "root" : "index") + ">" + module + ">" + element;
    }
}
