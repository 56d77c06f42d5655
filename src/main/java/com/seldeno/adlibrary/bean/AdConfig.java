/*
 * A plain value object with no setters: one of the two static factories fills it, and nothing
 * changes it afterwards. Each factory leaves the fields it does not take at their defaults. A
 * size-based config therefore reads 0 for id, advertType and requestLimitNum, and a server-based
 * one reads 0 for width and height. toString prints every field, and that is what the debug logs
 * show.
 */
package com.seldeno.adlibrary.bean;

/**
 * One request to an ad SDK: which SDK (source), its app and ad ids, the ad code it is for, how
 * many ads and the accepted size; for a request built from the server's ad config, also the
 * config's id, advert type and daily request limit.
 */
public class AdConfig {
    private int source;
    private String appId;
    private String adsId;
    private int adType;
    private int adCount;
    private String adCode;
    private int width;
    private int height;
    private int id;
    private int advertType;
    private int requestLimitNum;

    public static AdConfig create(int source, String appId, String adsId, int adType, int adCount, String adCode, int width, int height) {
        // The parameter order matches the AdParam constructor, so the same eight values can be
        // passed to either.
        AdConfig config = new AdConfig();
        config.source = source;
        config.appId = appId;
        config.adsId = adsId;
        config.adType = adType;
        config.adCount = adCount;
        config.adCode = adCode;
        config.width = width;
        config.height = height;
        return config;
    }

    /**
     * The request for an ad code from its server config: nativeAdType is the kind of slot the ad
     * fills on the page (getAdType), advertType the config's kind of ad.
     */
    public static AdConfig create(int source, int nativeAdType, int id, String appId, String adsId, String adCode, int adCount, int advertType, int requestLimitNum) {
        // Watch the argument order: here adCode comes before adCount, while in the other factory
        // adCount comes before adCode.
        AdConfig config = new AdConfig();
        config.source = source;
        config.adType = nativeAdType;
        config.id = id;
        config.appId = appId;
        config.adsId = adsId;
        config.adCode = adCode;
        config.adCount = adCount;
        config.advertType = advertType;
        config.requestLimitNum = requestLimitNum;
        return config;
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

    public int getAdvertType() {
        return advertType;
    }

    public int getRequestLimitNum() {
        return requestLimitNum;
    }

    @Override
    public String toString() {
        // Strings are quoted, and nulls print as null inside the quotes, e.g. appId='null' when no
        // app id was given.
        return "{source=" + source + ", appId='" + appId + "', adsId='" + adsId + "', adType=" + adType + ", adCount="
                + adCount + ", adCode='" + adCode + "', width=" + width + ", height=" + height + ", id=" + id
                + ", advertType=" + advertType + ", requestLimitNum=" + requestLimitNum + '}';
    }
}
