/*
 * Holds shared string keys: identifier keys paired with matching time keys, plus keys named for a
 * daily red-dot flag and VIP popups.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

public class Constants {


    public static final String KEY_IMEI_TIME = "key_imei_time";  //IMEI获取的时间毫秒
    public static final String KEY_IANDROID_TIME = "key_androidid_time";  //Androidid获取的时间毫秒
    public static final String KEY_IMEI = "key_imei"; //IMEI 的key
    public static final String KEY_ANDROID = "key_androidid"; //Androidid 的key
    public static final String KEY_PHONEID = "key_phoneId"; //PhoneId 的key
    public static final String KEY_OAID = "key_oaid"; //OAID 的key
    public static final String KEY_OAID_TIME = "key_oaid_time";  //OAID获取的时间毫秒

    //今日是否已展示小红点
    public static final String  TODY_ISALREADYSHOW_RED = "tody_isAlreadyShow_red";
    public static final String  TODY_ISALREADYSHOW_RED_TIME= "tody_isAlreadyShow_red_time";

    public static final String  VIP_CLOSEEASYPAYTIME= "vip_closeEasypayPreferentialActivityTime";
    public static final String  VIP_SHOWVIPFREEPOPUPACTIVITYTITLE= "vip_showVipFreePopupActivityTitle";
    /**
     * The constant's name and its string differ; only the string value is what a lookup matches.
     */
    public static final String  VIP_SHOWVIPFREEPOPUPACTIVITYINFO= "vip_showVipFreePopupActivityTitInfo";
    public static final String  VIP_SHOWVIPFREEPOPUPACTIVITYTIME = "vip_showVipFreePopupActivityTime";
    public static final String  VIP_COUPONPRICEID = "vip_CouponPriceId";
}
