package com.jalnerix.shoppingguide.util.log;

/**
 * The older name of LogUtil's debug log.
 */
public class AppLogger {

    public static void debug(String message) {
        LogUtil.debug(message);
    }

    public static void log(String message) {
        LogUtil.log(message);
    }
}
