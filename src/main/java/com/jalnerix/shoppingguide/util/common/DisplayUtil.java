package com.jalnerix.shoppingguide.util.common;

/**
 * The older name of DensityUtil's conversion.
 */
public class DisplayUtil {

    public static int dpToPx(double dp) {
        return DensityUtil.dp2px(dp);
    }
}
