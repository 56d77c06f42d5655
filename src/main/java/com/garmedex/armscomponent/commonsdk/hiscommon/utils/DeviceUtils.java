/*
 * Static helpers that read the platform version and resource strings; the class cannot be
 * instantiated.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.utils;

import android.content.Context;
import android.os.Build;

/**
 * Device facts the pages ask for.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True when the system lets the app draw under a translucent status bar (Android 4.4 and up).
     */
    public static boolean supportImmersionBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Throws Resources.NotFoundException for an unknown id, as Context.getString does.
     */
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
