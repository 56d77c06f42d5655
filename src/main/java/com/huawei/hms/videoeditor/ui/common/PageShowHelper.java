package com.huawei.hms.videoeditor.ui.common;

/**
 * What the VIP pages do for the place (toType) they were opened from.
 */
public class PageShowHelper {
    private PageShowHelper() {
    }

    /**
     * Whether the video after a closed VIP offer is a plain full-screen ad shown at once. That is
     * so for the offers shown on entering the home screen and for the expiry message, which unlock
     * nothing; the other places unlock a function and go through the reward page, which counts the
     * reward.
     */
    public static boolean isFullVideoSupported(String toType) {
        return "vip_pop_comefrome_home_pay".equals(toType) || "vip_pop_comefrome_vip_message".equals(toType);
    }
}
