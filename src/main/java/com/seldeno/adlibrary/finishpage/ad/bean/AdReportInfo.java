/*
 * A report body whose own fields have setters only (only seatExpCode can be read back), built on
 * the common fields of PayCommentBean. toString lists this class's fields except vipUnsign and
 * none of the inherited ones, so a log shows only part of the object.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;

/**
 * An ad event reported to the server (type 1 request, 2 response, 3 exposure, 4 click): the ad
 * code and SDK ids it concerns, the ad's texts, and the outcome; sent with the common request
 * fields.
 */
public class AdReportInfo extends PayCommentBean {
    private int adReportType;
    private String placeId;
    private String seatExpCode;
    private int advertSource;
    private String adSdkVer;
    /**
     * advertType is text here, while AdConfig and the server config hold it as an int, so a report
     * built from them needs it converted, e.g. 2 to "2".
     */
    private String advertType;
    private String advertId;
    /**
     * advertNum is the ad count as an int, and it reads 0 when never set.
     */
    private int advertNum;
    private String title;
    private String desc;
    private String adImgUrl;
    private int state;
    /**
     * errorCode is text too, while state is an int, so an SDK's int error code must be turned into
     * a string before it is set here.
     */
    private String errorCode;
    private int vipUnsign;

    public void setAdReportType(int adReportType) {
        this.adReportType = adReportType;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getSeatExpCode() {
        return seatExpCode;
    }

    public void setSeatExpCode(String seatExpCode) {
        this.seatExpCode = seatExpCode;
    }

    public void setAdvertSource(int advertSource) {
        this.advertSource = advertSource;
    }

    public void setAdSdkVer(String adSdkVer) {
        this.adSdkVer = adSdkVer;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public void setAdvertNum(int advertNum) {
        this.advertNum = advertNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setVipUnsign(int vipUnsign) {
        this.vipUnsign = vipUnsign;
    }

    @Override
    public String toString() {
        return "{adReportType=" + adReportType + ", placeId='" + placeId + "', seatExpCode='" + seatExpCode
                + "', advertSource=" + advertSource + ", adSdkVer='" + adSdkVer + "', advertType='" + advertType
                + "', advertId='" + advertId + "', advertNum=" + advertNum + ", title='" + title + "', desc='" + desc
                + "', adImgUrl='" + adImgUrl + "', state=" + state + ", errorCode='" + errorCode + "'}";
    }
}
