package com.huawei.hms.videoeditor.ui.common;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/**
 * Follows an ad that AdManager.showAd shows on a page, by its config.
 */
public interface AdShowListener {
    /**
     * The ad was closed.
     */
    void a(AdControllerInfo adInfo);

    /**
     * No ad could be shown.
     */
    void b(AdControllerInfo adInfo);

    /**
     * The SDK loaded the ad.
     */
    void c(AdControllerInfo adInfo, Object ad);

    /**
     * The ad was loaded ahead, to be shown later.
     */
    void d(AdControllerInfo adInfo, Object ad);

    /**
     * The ad is on screen.
     */
    void e(AdControllerInfo adInfo, Object ad);

    /**
     * The ad's privacy link was tapped.
     */
    void f(String advertId);

    /**
     * The ad was tapped.
     */
    void g(AdControllerInfo adInfo);
}
