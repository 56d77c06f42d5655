/*
 * Turns epoch milliseconds into text with a caller-given SimpleDateFormat pattern, using the
 * default locale for names such as months. formatDate is an alias of formatTime.
 */
package com.dranemex.imagepicker.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times in milliseconds with a date pattern, in the device's time zone.
 */
public class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    /**
     * @param timeMillis epoch time in milliseconds, for example ImageItem.time
     * @param pattern    a SimpleDateFormat pattern such as "yyyy.MM.dd"
     */
    public static String formatTime(long timeMillis, String pattern) {
        // A new formatter is made per call because SimpleDateFormat holds mutable state and cannot
        // be shared between threads; an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * Same as formatTime, for the dates of other modules' items (epoch milliseconds).
     */
    public static String formatDate(long dateMillis, String pattern) {
        return formatTime(dateMillis, pattern);
    }
}
