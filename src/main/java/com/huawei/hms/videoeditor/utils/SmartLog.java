package com.huawei.hms.videoeditor.utils;

import android.util.Log;

/**
 * Error log of the video pages, by tag.
 */
public class SmartLog {

    private SmartLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
