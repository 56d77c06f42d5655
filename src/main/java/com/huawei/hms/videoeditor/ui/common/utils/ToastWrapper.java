package com.huawei.hms.videoeditor.ui.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the video pages.
 */
public class ToastWrapper {

    private ToastWrapper() {
    }

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
