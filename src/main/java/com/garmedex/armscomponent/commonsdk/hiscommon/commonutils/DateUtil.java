/*
 * Converts server date strings to epoch milliseconds and back, and compares times by local
 * calendar day. daysBetween cuts both times to midnight with startOfDay and rounds the difference
 * to whole days. isToday, isTodayDay and getShowTimeLimitDayOverZero build on daysBetween. The
 * last one stores the time it answered true in PrefsUtil, so later calls compare against it.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates of VIP ends and coupons ("yyyy-MM-dd HH:mm:ss" from the server), countdown texts and the
 * once-a-day checks of the pop-ups.
 */
public class DateUtil {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    /**
     * Milliseconds of the date text in the given pattern; 0 when the text does not match.
     */
    public static long getStringToDate(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            // A new SimpleDateFormat is made on each call because instances are not thread-safe to
            // share. parse reads from the start of the text and may ignore trailing characters.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd"; other text is returned as it is.
     */
    public static String geDataToYMD(String date) {
        long time = getStringToDate(date, "yyyy-MM-dd HH:mm:ss");
        // A zero time means the text did not parse, so the input, including null, is returned
        // unchanged.
        if (time == 0) {
            return date;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time);
    }

    /**
     * Days from now to the end time, a started day counting as a whole one; 0 or less once the
     * end has passed.
     */
    public static int getDayNum(long endMillis) {
        long left = endMillis - System.currentTimeMillis();
        if (left <= 0) {
            // Java division truncates toward zero, so an end 36 hours past gives -1 and an end 10
            // hours past gives 0.
            return (int) (left / DAY_MILLIS);
        }
        // Rounds up. 1 ms left gives 1, exactly 86,400,000 ms gives 1, and one more millisecond
        // gives 2.
        return (int) ((left + DAY_MILLIS - 1) / DAY_MILLIS);
    }

    /**
     * A countdown text: "HH:mm:ss", or "mm:ss" under an hour, or "ss" under a minute.
     */
    public static String formatDateTime(long millis) {
        // Negative input is clamped to 0 and gives "00". 3,725,000 ms is 3725 s, which is 1 h 2
        // min 5 s, so "01:02:05". 65,000 ms gives "01:05". Locale.ROOT keeps the digits ASCII.
        long seconds = Math.max(0, millis / 1000);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, secs);
        } else if (minutes > 0) {
            return String.format(Locale.ROOT, "%02d:%02d", minutes, secs);
        }
        return String.format(Locale.ROOT, "%02d", secs);
    }

    /**
     * True when the time lies on today's date.
     */
    public static boolean isToday(long millis) {
        return daysBetween(millis, System.currentTimeMillis()) == 0;
    }

    /**
     * True when the time (e.g. of the last pop-up) lies before today, so a daily pop-up is due;
     * 0 (never shown) gives true.
     */
    public static boolean isTodayDay(long millis) {
        // A positive difference means the time lies on an earlier date. A future time gives a
        // negative difference and false.
        return daysBetween(millis, System.currentTimeMillis()) > 0;
    }

    /**
     * True at most once per the given number of calendar days for this key: when nothing is stored
     * under it, or the stored day lies that many days back or more. A true answer stores now.
     */
    public static boolean getShowTimeLimitDayOverZero(String key, int days) {
        long last = PrefsUtil.getInstance().getLong(key, 0);
        long now = System.currentTimeMillis();
        // Calendar days count, not 24-hour spans. With days 1, a time stored yesterday at 23:59
        // passes today at 00:01. With days 0 or less, every call passes.
        if (last == 0 || daysBetween(last, now) >= days) {
            PrefsUtil.getInstance().putLong(key, now);
            return true;
        }
        return false;
    }

    /**
     * Calendar days from the first time's date to the second's.
     */
    private static long daysBetween(long from, long to) {
        // Rounding instead of truncating absorbs the 23- or 25-hour days around a daylight-saving
        // change, where two midnights are not a whole number of days apart.
        return Math.round((startOfDay(to) - startOfDay(from)) / (double) DAY_MILLIS);
    }

    private static long startOfDay(long millis) {
        // getInstance uses the default time zone, so a day here is the device's local day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
