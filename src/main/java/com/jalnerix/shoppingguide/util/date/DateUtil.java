/*
 * Gives the month and the day of month of an epoch time, read from a Calendar in the device's
 * default zone.
 */
package com.jalnerix.shoppingguide.util.date;

import java.util.Calendar;

/**
 * The month (1 to 12) and the day of the month of a time in milliseconds, on the device's clock.
 */
public class DateUtil {

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static int getMonth(long millis) {
        // Calendar counts months from 0, hence the + 1: January gives 1.
        return at(millis).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long millis) {
        return at(millis).get(Calendar.DAY_OF_MONTH);
    }
}
