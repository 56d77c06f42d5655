/*
 * Carries two groups of fields. The common identification fields are set in bulk by
 * HttpCommonDataUtil; the purchase and feature fields are set by the caller for the specific
 * request. Only productId and payType have getters, so the other values leave the object only by
 * serialisation of its fields. Fields never set stay null for strings and 0 for ints.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;

/**
 * Request body of the app's server calls. The common fields (device, app, user ids) are filled by
 * HttpCommonDataUtil.getHttpCommentBean; the other request beans extend this one.
 */
public class PayCommentBean implements Serializable {
    // common fields, see HttpCommonDataUtil
    private String phoneId;
    /**
     * The app's own package name, taken from the Application context.
     */
    private String packageName;
    /**
     * One of the AppUtils.PACKAGE_FOR_* values, read from the build's public_package_type
     * resource.
     */
    private int packageType;
    private String appVersion;
    /**
     * The installed versionCode; it stays 0 when HttpCommonDataUtil's package lookup fails.
     */
    private int appVersionCode;
    /**
     * The remaining common fields come from android.os.Build at call time.
     */
    private String brand;
    private String deviceModel;
    private String systemVer;

    // purchase and feature fields
    private String productId;
    private String couponId;
    private String payType;
    private String isAgreement;
    private String userCouponId;
    private String userCouponCanUse;
    private String videoLinkUrl;
    /**
     * An int, so it reads 0 unless a caller sets it.
     */
    private int forceFlush;

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setSystemVer(String systemVer) {
        this.systemVer = systemVer;
    }

    /**
     * productId and payType can be read back, so code holding the bean can branch on them after
     * building the request.
     */
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setIsAgreement(String isAgreement) {
        this.isAgreement = isAgreement;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setUserCouponCanUse(String userCouponCanUse) {
        this.userCouponCanUse = userCouponCanUse;
    }

    public void setVideoLinkUrl(String videoLinkUrl) {
        this.videoLinkUrl = videoLinkUrl;
    }

    public void setForceFlush(int forceFlush) {
        this.forceFlush = forceFlush;
    }
}
