/*
 * A plain report body whose own fields are all Strings with setters, most with getters; the common
 * fields come from PayCommentBean. Numbers and flags such as duration, userVip and payStatus are
 * held as text, so callers convert them before setting them, and a field never set stays null.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;

/**
 * Body of a function report (page, scene, click and pay events); the common fields come from
 * HttpCommonDataUtil.getHttpCommentBean.
 */
public class FunctionReportInfo extends PayCommentBean {
    private String pageFunction;
    private String pageScene;
    private String pageStyle;
    private String pageCode;
    private String userVip;
    private String clickState;
    private String productName;
    /**
     * This is text, so a duration computed as a number must be formatted by the caller, e.g. 1500
     * becomes "1500".
     */
    private String duration;
    private String payStatus;
    private String behavior;
    /**
     * failReason and orderNo are independent fields; nothing here ties them to payStatus or
     * requires one when another is set.
     */
    private String failReason;
    private String orderNo;

    public String getPageFunction() {
        return pageFunction;
    }

    public void setPageFunction(String pageFunction) {
        this.pageFunction = pageFunction;
    }

    public String getPageScene() {
        return pageScene;
    }

    public void setPageScene(String pageScene) {
        this.pageScene = pageScene;
    }

    public String getPageStyle() {
        return pageStyle;
    }

    public void setPageStyle(String pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getUserVip() {
        return userVip;
    }

    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }

    public String getClickState() {
        return clickState;
    }

    public void setClickState(String clickState) {
        this.clickState = clickState;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
