/*
 * Request bean for fetching one ad code's configuration. Its common identification fields come
 * from PayCommentBean and are filled by HttpCommonDataUtil.getHttpCommentBean.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/**
 * Ad-config request for one ad code.
 */
public class AdCommonBean extends PayCommentBean {
    private String adCode;
    /** 1 for a main code, 2 for a backup code. */
    private int sourceType;
    private int vipUnsign;

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setVipUnsign(int vipUnsign) {
        this.vipUnsign = vipUnsign;
    }
}
