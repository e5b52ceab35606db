/*
 * Holds one tag for the whole process in a static field, starting at "-1" until setTag replaces
 * it.
 */
package com.jalnerix.shoppingguide.push.tag;

/**
 * The tag of the page that push messages are meant for now; "-1" when the home is gone.
 */
public class PushTagUtil {

    private static String tag = "-1";

    public static void setTag(String tag) {
        PushTagUtil.tag = tag;
    }

}
