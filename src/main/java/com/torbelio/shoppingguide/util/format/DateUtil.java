/*
 * Reads the month and day from epoch milliseconds, using a new Calendar for each call in the
 * default time zone.
 */
package com.torbelio.shoppingguide.util.format;

import java.util.Calendar;

/**
 * Parts of a date given in milliseconds, in the device's time zone.
 */
public class DateUtil {

    /** The month, 1 to 12. */
    public static int getMonth(long ms) {
        // Calendar months start at 0, so January gives 0 + 1 = 1.
        return calendar(ms).get(Calendar.MONTH) + 1;
    }

    /** The day of the month. */
    public static int getDay(long ms) {
        return calendar(ms).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        return calendar;
    }
}
