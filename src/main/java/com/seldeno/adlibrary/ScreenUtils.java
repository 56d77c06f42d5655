/*
 * Reads the current display metrics on each call; dp values are pixels divided by the density.
 */
package com.seldeno.adlibrary;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size, in px and dp, that the video ads are asked for.
 */
public class ScreenUtils {
    private ScreenUtils() {
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // This is float division: a screen 1080 px wide at density 3.0 gives 360.0 dp, and at
        // density 2.75 about 392.7 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float pxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
