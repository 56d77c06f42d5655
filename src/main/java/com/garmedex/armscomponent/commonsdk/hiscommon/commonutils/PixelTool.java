/*
 * Converts sp to pixels with the context's display metrics, so the result follows both screen
 * density and the user's font scale.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.util.TypedValue;

/**
 * sp and px.
 */
public class PixelTool {

    private PixelTool() {
    }

    public static float spToPx(Context context, float sp) {
        // Returns an unrounded float, so callers cast or round it themselves.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
