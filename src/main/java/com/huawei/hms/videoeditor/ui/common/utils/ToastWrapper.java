/*
 * Thin wrappers over Toast.makeText that return the Toast without showing it, so the caller still
 * has to call show.
 */
package com.huawei.hms.videoeditor.ui.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the video pages: short unless a duration is given.
 */
public class ToastWrapper {

    private ToastWrapper() {
    }

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * duration goes to makeText unchanged, as LENGTH_SHORT or LENGTH_LONG.
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
