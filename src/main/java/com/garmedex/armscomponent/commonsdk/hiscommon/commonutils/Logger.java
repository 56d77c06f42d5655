/*
 * Prefixes a caller location to a message and forwards it to android.util.Log. The string
 * constants are tag names passed as the first argument. exi joins any number of parts into one
 * info line.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.util.Log;

/**
 * Debug logging to logcat under the team's tags.
 */
public class Logger {
    public static final String TAG = "Logger";
    public static final String ZYTAG = "zytag";
    public static final String acan = "acan";
    public static final String hbq = "hbq";
    public static final String ljl = "ljl";

    private Logger() {
    }

    public static void d(String tag, String where, String msg) {
        Log.d(tag, where + " " + msg);
    }

    public static void i(String tag, String where, String msg) {
        Log.i(tag, where + " " + msg);
    }

    /**
     * Logs the parts joined by spaces.
     */
    public static void exi(String tag, Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            // The separator goes only between parts. exi(t, "a", null, 3) logs "a null 3", and no
            // parts logs an empty line.
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(part);
        }
        Log.i(tag, text.toString());
    }
}
