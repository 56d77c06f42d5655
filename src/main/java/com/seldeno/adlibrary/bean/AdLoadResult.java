package com.seldeno.adlibrary.bean;

/**
 * An ad an SDK has loaded for a request and that waits to be shown.
 */
public class AdLoadResult {
    private final AdConfig config;
    private Object ad;

    public AdLoadResult(AdConfig config) {
        this.config = config;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    /**
     * The SDK's ad object (a self-rendered or template ad).
     */
    public Object getAdObject() {
        return ad;
    }
}
