package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices as the server sends them (strings) read and shown: at most two decimals, no trailing zeros.
 */
public class PriceUtil {

    /** The price's value; 0 when it is missing or not a number. */
    public static double toDouble(String price) {
        // A null price throws inside trim and, like text that is not a number, ends in 0.
        try {
            return Double.parseDouble(price.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static String formatPrice(String price) {
        // "12.345" rounds half up to 12.35, and "10.00" strips to "10"; toPlainString keeps the
        // stripped value out of exponent form.
        return BigDecimal.valueOf(toDouble(price)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
