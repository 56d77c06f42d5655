/*
 * Pairs an SDK ad object with the AdConfig it was requested for, a title and the batch's load
 * time. The config is fixed at construction, while the loader sets the other fields afterwards.
 */
package com.seldeno.adlibrary.bean;

/**
 * An ad an SDK has loaded for a request and that waits to be shown.
 */
public class AdLoadResult {
    private final AdConfig config;
    private Object ad;
    private String uuid;
    private String title;
    private long loadTime;
    private AdListener adListener;

    public AdLoadResult(AdConfig config) {
        // The config is not checked, so a null one is kept as given.
        this.config = config;
    }

    /**
     * The request the ad was loaded for.
     */
    public AdConfig getAdConfig() {
        return config;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    /**
     * The SDK's ad object (a self-rendered or template ad).
     */
    public Object getAdObject() {
        // The ad is typed as Object, so callers cast it by source: the self-rendered loader stores
        // NativeUnifiedADData and the template loader stores NativeExpressADView.
        return ad;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * When the SDK answered, in ms.
     */
    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    /**
     * Who hears of the ad being shown and tapped once it is on a screen; null when no one.
     */
    public AdListener getAdListener() {
        return adListener;
    }

    public interface AdListener {
        void onAdClick();

        void onAdShow();
    }
}
