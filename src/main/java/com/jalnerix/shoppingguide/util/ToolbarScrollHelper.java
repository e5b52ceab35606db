/*
 * Sets a bar's background alpha from a scroll offset, rising linearly from transparent to opaque
 * over 150dp.
 */
package com.jalnerix.shoppingguide.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Fades a title bar's background in as the page scrolls down, fully shown after 150dp.
 */
public class ToolbarScrollHelper {

    public static void updateOnScroll(Context context, int y, int oldY, View bar) {
        float distance = 150 * context.getResources().getDisplayMetrics().density;
        Drawable background = bar.getBackground();
        if (background != null) {
            // mutate keeps the change off other views that share the drawable. Example: density 2
            // and y 150 give (int)(255 * 150 / 300) = 127, and a negative y gives 0.
            background.mutate().setAlpha((int) (255 * Math.min(1f, Math.max(0, y) / distance)));
        }
    }
}
