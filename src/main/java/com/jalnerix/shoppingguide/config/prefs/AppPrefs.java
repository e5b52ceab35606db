/*
 * Every call reads the private "app" file through the application context, so it must not run
 * before the application's onCreate.
 */
package com.jalnerix.shoppingguide.config.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnerix.shoppingguide.ShoppingGuideApplication;

/**
 * The app's settings kept on the device: the last keyword offered from the clipboard.
 */
public class AppPrefs {

    private static SharedPreferences prefs() {
        return ShoppingGuideApplication.getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static String getLastKeyword() {
        // An empty string when nothing has been saved.
        return prefs().getString("last_keyword", "");
    }

    public static void setLastKeyword(String keyword) {
        // apply writes to disk in the background, while the new value reads back at once.
        prefs().edit().putString("last_keyword", keyword).apply();
    }
}
