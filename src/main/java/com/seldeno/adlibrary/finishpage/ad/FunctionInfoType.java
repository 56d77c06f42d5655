/*
 * Declares only public static final String keys, grouped by prefix. Every value except
 * FUNCTIONINFOTYPE_HOME_CIICK is the same text as its field name. Because these are compile-time
 * constants, Java copies the values into any class that references them, so a changed value only
 * takes effect once those classes are recompiled.
 */
package com.seldeno.adlibrary.finishpage.ad;

// Function type keys attached to function reports
public class FunctionInfoType {

    /**
     * VIDEO_ZPHF group: HOME and INFO variants of delete and restore, plus an INFO_PLAY key.
     */
    public static final String FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_DELETE = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_DELETE";
    public static final String FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_RESTORE = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_RESTORE";
    public static final String FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_INFO_DELETE = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_INFO_DELETE";
    public static final String FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_RESTORE = "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_RESTORE";
    public static final String FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_PLAY = "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_PLAY";

    /**
     * QQ_ZPHF group, with the same four delete and restore keys as the VIDEO_ZPHF group but no
     * play key.
     */
    public static final String FUNCTIONINFOTYPE_QQ_ZPHF_HOME_DELETE = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_DELETE";
    public static final String FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE";
    public static final String FUNCTIONINFOTYPE_QQ_ZPHF_HOME_INFO_DELETE = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_INFO_DELETE";
    public static final String FUNCTIONINFOTYPE_QQ_ZPHF_INFO_RESTORE = "FUNCTIONINFOTYPE_QQ_ZPHF_INFO_RESTORE";

    /**
     * WX_VIDEO_ZPHF group, with the same five keys as the VIDEO_ZPHF group.
     */
    public static final String FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_DELETE = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_DELETE";
    public static final String FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_RESTORE = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_RESTORE";
    public static final String FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_INFO_DELETE = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_INFO_DELETE";
    public static final String FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_RESTORE = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_RESTORE";
    public static final String FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_PLAY = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_PLAY";

    public static final String FUNCTIONINFOTYPE_HOME = "FUNCTIONINFOTYPE_HOME";
    /**
     * Unlike the other keys, this value is not the field name: the name ends in CIICK and the
     * value ends in CLICK. Any comparison against received text must use the value.
     */
    public static final String FUNCTIONINFOTYPE_HOME_CIICK = "FUNCTIONINFOTYPE_HOME_CLICK";
    public static final String FUNCTIONINFOTYPE_PREFERETIA = "FUNCTIONINFOTYPE_PREFERETIA";
    public static final String FUNCTIONINFOTYPE_REMOVEWATERMARK = "FUNCTIONINFOTYPE_REMOVEWATERMARK";
    public static final String FUNCTIONINFOTYPE_VIDEO_TEXT_COPY = "FUNCTIONINFOTYPE_VIDEO_TEXT_COPY";
    public static final String FUNCTIONINFOTYPE_HTB = "FUNCTIONINFOTYPE_HTB";
    public static final String FUNCTIONINFOTYPE_ZPHF_HOME = "FUNCTIONINFOTYPE_ZPHF_HOME";
    public static final String FUNCTIONINFOTYPE_ZPHF_HOME_DELETE = "FUNCTIONINFOTYPE_ZPHF_HOME_DELETE";
    public static final String FUNCTIONINFOTYPE_ZPHF_INFO_DELETE = "FUNCTIONINFOTYPE_ZPHF_INFO_DELETE";
    public static final String FUNCTIONINFOTYPE_ZPHF_PIC = "FUNCTIONINFOTYPE_ZPHF_PIC";
    public static final String FUNCTIONINFOTYPE_ZPHF_BXX = "FUNCTIONINFOTYPE_ZPHF_BXX";
    public static final String FUNCTIONINFOTYPE_ZPHF_DETAIL_PIC = "FUNCTIONINFOTYPE_ZPHF_DETAIL_PIC";
    public static final String FUNCTIONINFOTYPE_ZPHF_DETAIL_BXX = "FUNCTIONINFOTYPE_ZPHF_DETAIL_BXX";

    /**
     * WX_ZPHF group. Its strings differ from the WX_VIDEO_ZPHF keys above, so the two groups never
     * share a value.
     */
    public static final String FUNCTIONINFOTYPE_WX_ZPHF_HOME_DELETE = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_DELETE";
    public static final String FUNCTIONINFOTYPE_WX_ZPHF_HOME_RESTORE = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_RESTORE";
    public static final String FUNCTIONINFOTYPE_WX_ZPHF_INFO_RESTORE = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_RESTORE";
    public static final String FUNCTIONINFOTYPE_WX_ZPHF_INFO_DELETE = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_DELETE";

    /**
     * CDSC group, including a DETAIL_CDSC key alongside the HOME and INFO variants.
     */
    public static final String FUNCTIONINFOTYPE_CDSC = "FUNCTIONINFOTYPE_CDSC";
    public static final String FUNCTIONINFOTYPE_CDSC_DETAIL_CDSC = "FUNCTIONINFOTYPE_CDSC_DETAIL_CDSC";
    public static final String FUNCTIONINFOTYPE_CDSC_HOME = "FUNCTIONINFOTYPE_CDSC_HOME";
    public static final String FUNCTIONINFOTYPE_CDSC_HOME_DELETE = "FUNCTIONINFOTYPE_CDSC_HOME_DELETE";
    public static final String FUNCTIONINFOTYPE_CDSC_INFO_DELETE = "FUNCTIONINFOTYPE_CDSC_INFO_DELETE";

    public static final String FUNCTIONINFOTYPE_GRZX_LJKT = "FUNCTIONINFOTYPE_GRZX_LJKT";
    public static final String FUNCTIONINFOTYPE_GRZX_HYTQ = "FUNCTIONINFOTYPE_GRZX_HYTQ";

    /**
     * BXX group. These values are separate from FUNCTIONINFOTYPE_ZPHF_BXX and
     * FUNCTIONINFOTYPE_ZPHF_DETAIL_BXX above.
     */
    public static final String FUNCTIONINFOTYPE_BXX_HOME = "FUNCTIONINFOTYPE_BXX_HOME";
    public static final String FUNCTIONINFOTYPE_BXX_PIC = "FUNCTIONINFOTYPE_BXX_PIC";
    public static final String FUNCTIONINFOTYPE_BXX_VIDEO= "FUNCTIONINFOTYPE_BXX_VIDEO";
    public static final String FUNCTIONINFOTYPE_MAIN_BXX_BUTTON= "FUNCTIONINFOTYPE_MAIN_BXX_BUTTON";
}
