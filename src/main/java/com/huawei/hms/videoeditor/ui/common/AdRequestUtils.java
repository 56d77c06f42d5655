/*
 * Two static helpers for the ad requests: c() gives the screen width in pixels for sizing ads, and
 * e() posts an AdConfig on the EventBusManager bus under a tag, so subscribers to that tag receive
 * it.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.blankj.utilcode.util.ScreenUtils;
import com.jess.arms.integration.EventBusManager;
import com.seldeno.adlibrary.bean.AdConfig;

/**
 * Helpers of the ad requests: the screen width the ads are sized to, and the notice of a request's
 * outcome on the app's event bus.
 */
public class AdRequestUtils {
    private AdRequestUtils() {
    }

    /**
     * The screen width in px.
     */
    public static int c() {
        return ScreenUtils.getScreenWidth();
    }

    /**
     * Posts config under the tag notice ("ad_success_notice" or "ad_fail_notice") for the pages
     * that wait for the ad of its code.
     */
    public static void e(String notice, AdConfig config) {
        EventBusManager.getInstance().post(config, notice);
    }
}
