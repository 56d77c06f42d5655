/*
 * Routes a VIP page's entry point to the matching callback. showPageData maps the toType string to
 * exactly one PageShowCallback method. isFullVideoSupported tells whether the video that follows
 * for that place is a plain full-screen one. No state is kept, so everything is static.
 */
package com.huawei.hms.videoeditor.ui.common;

/**
 * What the VIP pages do for the place (toType) they were opened from.
 */
public class PageShowHelper {
    /** The place on the VIP page a call comes from: the page opening, closing, Pay, the video button. */
    public static final int PAGE_VIP_SECOND = 1;
    public static final int PAGE_CLOSE = 2;
    public static final int PAGE_PAY = 3;
    public static final int PAGE_VIDEO = 4;

    /**
     * Only static members are used, so instances are never created.
     */
    private PageShowHelper() {
    }

    /**
     * What the VIP page does for each place it is opened from: one callback per place. The page
     * sets its ad codes in them (for the place in the page, pagePalace).
     */
    public interface PageShowCallback {
        /**
         * Each method answers exactly one toType value in showPageData. onShowAdFromPage is the
         * catch-all for every unmatched value, null included.
         */
        void onRemoveWatermark();

        void onVideoUnlockAlt();

        void onPicUnlockAlt();

        void onHomeEnterPay();

        void onPicUnlockRetry();

        void onMineUnlock();

        void onPicUnlockShow();

        void onShowAdFromPage();

        void onVideoTextCopy();

        void onVideoUnlock();

        void onPicUnlock();

        void onChangeIconUnlock();

        void onSafeBoxUnlock();

        void onCloseShowAd();

        void onHomeCornerUnlock();
    }

    /**
     * Calls the callback of the place toType names (the "vip_pop_comefrome_..." value the opening
     * screen sent): the video-save page, the video, WeChat-video, picture, WeChat, QQ and
     * picture-delete scans, the home screen's pay popup and corner, "My", the video-text copy,
     * change icon, the safe box, the expiry message; any other place (a coupon page) is an ad shown
     * from the page. Whether the video button shows (showVideoAds) is the page's own concern.
     */
    public static void showPageData(String toType, int pagePalace, boolean showVideoAds, PageShowCallback callback) {
        // Switching on a null String throws NullPointerException, so null is replaced before the
        // switch. The replacement matches no case, so a null toType reaches the default branch.
        String place = toType == null ? "" : toType;
        // Matching is exact and case-sensitive, and exactly one callback runs per call. A value
        // with other casing or extra spaces falls to the default.
        switch (place) {
            case "vip_pop_comefrome_video_save_video":
                callback.onRemoveWatermark();
                break;
            case "vip_pop_comefrome_video":
                callback.onVideoUnlock();
                break;
            case "vip_pop_comefrome_wx_video":
                callback.onVideoUnlockAlt();
                break;
            case "vip_pop_comefrome_pic":
                callback.onPicUnlock();
                break;
            case "vip_pop_comefrome_wx":
                callback.onPicUnlockAlt();
                break;
            case "vip_pop_comefrome_qq":
                callback.onPicUnlockRetry();
                break;
            case "vip_pop_comefrome_pic_delect":
                callback.onPicUnlockShow();
                break;
            case "vip_pop_comefrome_home_pay":
                callback.onHomeEnterPay();
                break;
            case "vip_pop_comefrome_home":
                callback.onHomeCornerUnlock();
                break;
            case "vip_pop_comefrome_myframe":
                callback.onMineUnlock();
                break;
            case "vip_pop_comefrome_video_text_copy":
                callback.onVideoTextCopy();
                break;
            case "vip_pop_comefrome_changeicon":
                callback.onChangeIconUnlock();
                break;
            case "vip_pop_comefrome_safebox":
                callback.onSafeBoxUnlock();
                break;
            case "vip_pop_comefrome_vip_message":
                callback.onCloseShowAd();
                break;
            // Anything not listed above lands here. For example, "vip_pop_comefrome_home_pay"
            // reaches onHomeEnterPay, but a misspelt copy of it reaches onShowAdFromPage.
            default:
                callback.onShowAdFromPage();
                break;
        }
    }

    /**
     * Whether the video after a closed VIP offer is a plain full-screen ad shown at once. That is
     * so for the offers shown on entering the home screen and for the expiry message, which unlock
     * nothing; the other places unlock a function and go through the reward page, which counts the
     * reward.
     */
    public static boolean isFullVideoSupported(String toType) {
        // The literal is the receiver of equals, so a null toType returns false instead of
        // throwing. Example: "vip_pop_comefrome_home" gives false, while
        // "vip_pop_comefrome_home_pay" gives true.
        return "vip_pop_comefrome_home_pay".equals(toType) || "vip_pop_comefrome_vip_message".equals(toType);
    }
}
