/*
 * Keeps the application instance in a static field from onCreate on; before that, getContext
 * returns null.
 */
package com.jalnerix.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The app; its context serves the helpers that are called without one.
 */
public class ShoppingGuideApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
