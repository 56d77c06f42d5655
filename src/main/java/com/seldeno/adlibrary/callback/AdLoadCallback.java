package com.seldeno.adlibrary.callback;

import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdParam;

/**
 * Follows one ad request to an ad SDK (AdManager.showAd).
 */
public interface AdLoadCallback {
    /**
     * The request goes to the SDK.
     */
    void onInfoReady(AdConfig config);

    /**
     * The SDK has loaded an ad; it is kept for the code until shown.
     */
    void adCacheSuccess(AdParam param, Object ad);
}
