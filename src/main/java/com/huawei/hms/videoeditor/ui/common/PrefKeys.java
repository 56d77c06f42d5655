/*
 * Constants only. Each string is either the stored name of a counter, switch or ad code, or an
 * Intent extra name, so changing a value orphans whatever was saved under the old one. The counter
 * names here are also used by RewardVideoReports, which adds one to a counter after a watched
 * reward video, so both sides must keep the same names. The settings switches and counters are
 * read elsewhere with their own defaults.
 */
package com.huawei.hms.videoeditor.ui.common;

/**
 * Preference keys and intent extra keys shared by the modules, and the ad codes of the
 * interstitials the home and change-icon pages show.
 */
public class PrefKeys {

    /** Extra: where an unlock video was started from (read by RewardOrFullVideoAdActivity). */
    public static final String TO_TYPE = "key_for_come_from";

    /** The VIP's advert appear type, stored while a VIP is not signed; sent with ad requests. */
    public static final String VIP_UNSIGN = "vip_unsign";

    /** Free photo recoveries left; each use lowers it by one. */
    public static final String FREE_RECOVER_TIMES = "free_recover_times";
    /** Free deletes left. */
    public static final String FREE_DELETE_TIMES = "free_delete_times";
    /** Further free recoveries (reward type 8). */
    public static final String EXTRA_FREE_RECOVER_TIMES = "extra_free_recover_times";
    /** Further free deletes (reward type 9). */
    public static final String EXTRA_FREE_DELETE_TIMES = "extra_free_delete_times";
    /** Free moves into the safe box left. */
    public static final String FREE_SAFEBOX_TIMES = "free_safebox_times";
    /** Safe-box entries the picker's editor may still add without the privacy interception. */
    public static final String SAFEBOX_INTERCEPT_TIMES = "safebox_intercept_times";
    /** Free icon changes left. */
    public static final String FREE_CHANGE_ICON_TIMES = "free_change_icon_times";
    /** Unlocks of the scan result left (reward type 6). */
    public static final String videoUnlockKey = "video_unlock_times";
    /** Free uses of the video text copy. */
    public static final String FREE_USE_COUNT = "free_use_count";
    /** Free watermark-free saves left. */
    public static final String SAVE_COUNT = "save_count";

    /** Personalised recommendation allowed (settings switch, default on). */
    public static final String PERSONAL_RECOMMEND = "personal_recommend_switch";
    /** Programmatic ads allowed (settings switch, default on). */
    public static final String PROGRAMMATIC_RECOMMEND = "programmatic_recommend_switch";

    /** Interstitial ad codes. */
    public static final String HOME_INSERT_AD_CODE = "home_insert_code";
    public static final String HOME_TAB_INSERT_AD_CODE = "home_tab_insert_code";
    public static final String CHANGE_ICON_INSERT_AD_CODE = "changeicon_insert_code";
    public static final String BACK_HOME_INSERT_AD_CODE = "backhome_insert_code";
    public static final String homeAdKey = "restore_insert_code";
}
