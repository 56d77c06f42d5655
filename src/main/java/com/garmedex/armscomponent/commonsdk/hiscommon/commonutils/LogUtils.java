/*
 * Static forwarders to android.util.Log with fixed tags and simple string joining. None of the log
 * methods checks getLogStatus, so callers decide whether to log. getLogStatus reads the debuggable
 * flag of the Application held by CommonApplication.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Debug logging to logcat; getLogStatus tells whether this is a debuggable build.
 */
public class LogUtils {
    public static final String TAG = "LogUtils";
    public static final String TAG_MAIN = "LogUtils_main";
    public static final String TAG_VIEW = "LogUtils_view";

    private LogUtils() {
    }

    /**
     * True when the app is installed as debuggable.
     */
    public static boolean getLogStatus() {
        // The null check gives false before CommonApplication.init instead of throwing. The flag
        // mirrors the manifest's debuggable attribute.
        return CommonApplication.getAppContext() != null
                && (CommonApplication.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String where, String msg) {
        // String concatenation turns a null msg into the text "null".
        Log.d(tag, where + " " + msg);
    }

    public static void log(String tag, String where, String msg, Object value) {
        Log.d(tag, where + " " + msg + " " + value);
    }

    /**
     * Writes exactly what the four-argument log writes.
     */
    public static void debug(String tag, String where, String msg, Object value) {
        Log.d(tag, where + " " + msg + " " + value);
    }

    /**
     * Logs the name/value parts joined by spaces.
     */
    public static void logParams(String tag, String where, Object... params) {
        StringBuilder text = new StringBuilder(where);
        for (Object param : params) {
            // Each param is appended through String.valueOf, so null shows as "null". logParams(t,
            // "load", "size", 3) logs "load size 3", and with no params only where is logged.
            text.append(' ').append(param);
        }
        Log.d(tag, text.toString());
    }
}
