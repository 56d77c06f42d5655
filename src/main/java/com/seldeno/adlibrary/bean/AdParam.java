/*
 * An immutable value object: every field is final and set once by the constructor, with getters
 * only. Its eight fields match those of AdConfig's size-based factory, and toString prints them in
 * the same layout.
 */
package com.seldeno.adlibrary.bean;

/**
 * The ad config of one ad code as the splash uses it: the ad SDK (source), its ids, the ad type
 * and count, and the size the ad is shown at.
 */
public class AdParam {
    private final int source;
    private final String appId;
    private final String adsId;
    private final int adType;
    private final int adCount;
    private final String adCode;
    private final int width;
    private final int height;

    /**
     * No value is checked, so a null id or a zero width or count is stored as given.
     */
    public AdParam(int source, String appId, String adsId, int adType, int adCount, String adCode, int width, int height) {
        this.source = source;
        this.appId = appId;
        this.adsId = adsId;
        this.adType = adType;
        this.adCount = adCount;
        this.adCode = adCode;
        this.width = width;
        this.height = height;
    }

    public int getSource() {
        return source;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdsId() {
        return adsId;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdCount() {
        return adCount;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        // Same layout as AdConfig.toString without its last three fields, so the two can be
        // compared in logs.
        return "{source=" + source + ", appId='" + appId + "', adsId='" + adsId + "', adType=" + adType + ", adCount="
                + adCount + ", adCode='" + adCode + "', width=" + width + ", height=" + height + '}';
    }
}
