/*
 * Base of one ad load. A subclass implements d() to call its SDK, hands what it got to store, then
 * calls loaded or failed. These set state, post the outcome on the event bus, send the response
 * report and, last, tell the listener set by h(), if any.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.seldeno.adlibrary.AdManager;
import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdLoadResult;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;

/**
 * One request to an ad SDK for an ad config (AdManager.submitRequest runs it): d() asks the SDK,
 * the loaded ads go to the ad library's store, where the pages take them by ad code.
 */
public abstract class AdRequest {
    protected AdConfig config;
    /** Where the loaded ads are kept: the ad library's store. */
    protected AdStore store = result -> AdManager.getInstance().putAdResult(result);
    /** The request's state: 3 loaded, 4 the SDK gave none, 5 not to be made; 0 before any answer. */
    protected int state;
    protected AdRequestListener listener;

    public AdRequest(AdConfig config) {
        this.config = config;
    }

    /**
     * Asks the SDK for the ads.
     */
    public abstract void d();

    /**
     * The config the request is for.
     */
    public AdConfig getAdConfig() {
        return config;
    }

    /**
     * Who hears of the request, its answer and its failure.
     */
    public void h(AdRequestListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK gave count ads (already in the store): state 3, the success notice, the response
     * report, the listener.
     */
    protected void loaded(int count) {
        state = 3;
        AdRequestUtils.e("ad_success_notice", config);
        AdReportUtils.getInstance().reportAdResponse(config, 1, null);
        // The listener is optional; without a call to h() the outcome reaches only the event bus
        // and the report.
        if (listener != null) {
            listener.success(config, count);
        }
    }

    /**
     * The SDK gave no ad: state 4, the fail notice, the response report, the listener.
     */
    protected void failed(int code, String message) {
        state = 4;
        AdRequestUtils.e("ad_fail_notice", config);
        // With code 3 and message "no fill", the report gets "3_no fill" while the listener gets
        // "3---no fill".
        AdReportUtils.getInstance().reportAdResponse(config, 0, code + "_" + message);
        if (listener != null) {
            listener.fail(config, code + "---" + message);
        }
    }

    public interface AdStore {
        void a(AdLoadResult result);
    }
}
