/*
 * Thin static forwarders to android.util.Log at the info, debug and error levels.
 */
package com.huawei.hms.videoeditor.utils;

import android.util.Log;

/**
 * Log of the video pages and the video editor kit's segmentation delegate, by tag.
 */
public class SmartLog {

    private SmartLog() {
    }

    public static void i(String tag, String msg) {
        // String.valueOf turns a null msg into the text null, so a null message is logged as that
        // text.
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
