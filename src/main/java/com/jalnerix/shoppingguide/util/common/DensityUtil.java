/*
 * Converts dp to pixels and reads the status bar height, both from the system Resources rather
 * than an activity's.
 */
package com.jalnerix.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels of this screen.
 */
public class DensityUtil {

    public static int dp2px(double dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which
        // gives 5.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 24dp when the platform has no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : dp2px(24);
    }
}
