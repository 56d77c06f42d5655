/*
 * Each method writes one debug line under the tag AdDebug, with the event name as the second
 * argument and the config's toString as the text.
 */
package com.seldeno.adlibrary.test;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.seldeno.adlibrary.bean.AdConfig;

/**
 * Logs the ad requests and their outcomes, for checking an ad config while debugging.
 */
public class AdDebugReporter {
    private static final String TAG = "AdDebug";

    private AdDebugReporter() {
    }

    public static void reportRequest(AdConfig config) {
        // String.valueOf prints null for a missing config instead of throwing.
        Logger.d(TAG, "request", String.valueOf(config));
    }

    public static void reportSuccess(AdConfig config, int count) {
        Logger.d(TAG, "success", count + " ads for " + config);
    }

    public static void reportFail(AdConfig config) {
        Logger.d(TAG, "fail", String.valueOf(config));
    }
}
