package com.seldeno.adlibrary.listener;

import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdParam;

/**
 * Receives the server's ad config of an ad code (frame AdManager.loadAd).
 */
public interface AdConfigListener {
    /**
     * The code has an ad source: config is the request the ad will be loaded with.
     */
    void getConfigSuccess(AdConfig config, String adCode);

    /**
     * Then the config itself, for the listener to request the ad with.
     */
    void onShowConfig(AdParam param, String adCode);

    /**
     * The code has no ad: the config could not be fetched, or no source serves it.
     */
    void accept(Object reason);
}
