/*
 * Writes debug, info and error lines to the Android log under one fixed tag.
 */
package com.jalnerix.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtil {

    private static final String TAG = "shoppingguide";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
