package com.open.umeng.push;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics agent of the Umeng push/analytics wrapper (a host SDK not served
 * here). It sends nothing anywhere: each call is only written to logcat under the tag "UMengAgent".
 */
public class UMengAgent {
    private static final String TAG = "UMengAgent";

    private UMengAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEventCount(Context context, String eventId, Map<String, ?> values) {
        Log.d(TAG, "event " + eventId + " " + values);
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void reportError(Context context, Throwable error) {
        Log.d(TAG, "error " + error);
    }
}
