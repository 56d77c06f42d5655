package com.huawei.hms.videoeditor.ui.common;

import com.seldeno.adlibrary.bean.AdConfig;

/**
 * Follows one request to an ad SDK (an m1).
 */
public interface AdRequestListener {
    /**
     * The request goes to the SDK.
     */
    void request(AdConfig config);

    /**
     * The SDK answered with count ads.
     */
    void success(AdConfig config, int count);

    /**
     * The SDK gave no ad, for the reason given.
     */
    void fail(AdConfig config, String error);
}
