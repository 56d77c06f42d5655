/*
 * Converts dp to pixels using the display density of the given context.
 */
package com.huawei.hms.videoeditor.ui.common.utils;

import android.content.Context;

/**
 * Size conversions of the video pages.
 */
public class SizeUtils {

    private SizeUtils() {
    }

    /**
     * dp to whole pixels at the screen's density, rounded.
     */
    public static int dp2Px(Context context, float dp) {
        // For example, 3 dp at density 2.625 gives 7.875, which rounds to 8.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
