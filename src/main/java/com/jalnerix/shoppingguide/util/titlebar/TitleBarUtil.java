/*
 * Moves a title bar's content below the status bar by setting its top padding to the status bar
 * height from DensityUtil, keeping the other three paddings unchanged.
 */
package com.jalnerix.shoppingguide.util.titlebar;

import android.app.Activity;
import android.view.View;

import com.jalnerix.shoppingguide.util.common.DensityUtil;

/**
 * Title bars of screens drawn below the status bar: padded by its height when asked.
 */
public class TitleBarUtil {

    public static void applyTitleBar(Activity activity, View titleBar, boolean belowStatusBar) {
        if (belowStatusBar) {
            // The top padding is replaced rather than added to, so calling this twice does not
            // stack the padding.
            titleBar.setPadding(titleBar.getPaddingLeft(), DensityUtil.getStatusBarHeight(),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }
}
