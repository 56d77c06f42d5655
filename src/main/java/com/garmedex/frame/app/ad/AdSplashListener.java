package com.garmedex.frame.app.ad;

import com.seldeno.adlibrary.bean.AdParam;

/**
 * Hears that the ad requested for a splash cannot be shown (the SDK has none).
 */
public interface AdSplashListener {
    void adFailToView(AdParam param);
}
