/*
 * Holds public string constants used as function keys, with no methods or state; each value is a
 * plain literal, so other code can match a key with equals against any stored or passed string.
 */
package com.seldeno.adlibrary.finishpage.ad;

public class FunctionType {
    public static final String FUNCTION_HOME = "FUNCTION_HOME";
    public static final String FUNCTION_GRZX = "FUNCTION_GRZX";
    public static final String FUNCTION_WX_ZPHF = "FUNCTION_WX_ZPHF";
    public static final String FUNCTION_QQ_ZPHF = "FUNCTION_QQ_ZPHF";
    public static final String FUNCTION_ZPHF = "FUNCTION_ZPHF";
    public static final String FUNCTION_VIDEO_ZPHF = "FUNCTION_VIDEO_ZPHF";
    public static final String FUNCTION_WX_VIDEO_ZPHF = "FUNCTION_WX_VIDEO_ZPHF";
    public static final String FUNCTION_GQWL = "FUNCTION_GQWL";
    public static final String FUNCTION_CDSC = "FUNCTION_CDSC";
    public static final String FUNCTION_HTB = "FUNCTION_HTB";
    public static final String FUNCTION_JJGQWL = "FUNCTION_JJGQWL";
    public static final String FUNCTION_BXX = "FUNCTION_BXX";

    /**
     * This second group is also made of compile-time constants, so Java inlines each value into
     * the classes that use it, and changing a value means rebuilding those classes too.
     */
    public static final String FUNCTION_PREFERETIA = "FUNCTION_PREFERETIA";
    public static final String FUNCTION_PREFERETIA_MESSAGE = "FUNCTION_PREFERETIA_MESSAGE";
    public static final String FUNCTION_REMOVEWATERMARK = "FUNCTION_REMOVEWATERMARK";//去水印
    public static final String FUNCTION_VIDEO_TEXT_COPY = "FUNCTION_VIDEO_TEXT_COPY";//视频文本复制
    public static final String FUNCTION_HOME_COUPON_POPUP = "FUNCTION_HOME_COUPON_POPUP";//首页优惠券
    public static final String FUNCTION_CROWN_ICON = "FUNCTION_CROWN_ICON";//皇冠标

    public static final String HOME_EBTER_POPUP = "HOME_ENTER_POPUP";//首页进入弹窗
}
