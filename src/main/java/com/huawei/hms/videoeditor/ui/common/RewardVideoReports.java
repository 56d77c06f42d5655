/*
 * Static helpers for the reward video flow. a() sends a counted analytics event tagged with the
 * place it came from. d() sends the rewarded event and also adds one to a stored counter.
 * counterOf maps a place string to a PrefKeys counter name, and the VIP page's function string
 * takes priority over the unlocking screen's place.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The reward video page's reports, and the reward: a watched video gives one more free use of the
 * function it was watched for, which that function's screen takes when the page closes.
 */
public class RewardVideoReports {
    /** Event: the video is shown. */
    public static final String b = "reward_video_show";
    /** Event: no video could be shown. */
    public static final String c = "reward_video_fail";

    private RewardVideoReports() {
    }

    /**
     * Reports event for the place the video was asked from.
     */
    public static void a(String event, String comeFrom) {
        Map<String, String> values = new HashMap<>();
        // String.valueOf turns a null comeFrom into the text "null" rather than putting a null
        // value into the map.
        values.put("comeFrom", String.valueOf(comeFrom));
        UMengAgent.onEventCount(CommonApplication.getAppContext(), event, values);
    }

    /**
     * The video was watched: reports it and credits one free use of the function that pageFunc (a
     * VIP page's function) or else comeFrom (the unlocking screen) names. Places with no counter
     * get the report only.
     */
    public static void d(String comeFrom, String pageFunc) {
        a("reward_video_rewarded", comeFrom);
        // pageFunc is tried first, and comeFrom is consulted only if pageFunc maps to no counter.
        // Example: pageFunc "vip_pop_comefrom_pagefunc_delete" with comeFrom
        // "vip_pop_comefrome_changeicon" credits FREE_DELETE_TIMES only.
        String counter = counterOf(pageFunc);
        if (counter == null) {
            counter = counterOf(comeFrom);
        }
        if (counter != null) {
            // A counter never stored reads as the default 0 and becomes 1. Otherwise the stored
            // value goes up by exactly one.
            PrefsUtil.getInstance().putInt(counter, PrefsUtil.getInstance().getInt(counter, 0) + 1);
        }
    }

    private static String counterOf(String place) {
        // A null place maps to no counter, so a null pageFunc falls through to comeFrom.
        if (place == null) {
            return null;
        }
        // Matches must be exact. Every other place, including the other VIP entry points, earns no
        // counter.
        switch (place) {
            case "vip_pop_comefrom_pagefunc_restore":
                return PrefKeys.FREE_RECOVER_TIMES;
            case "vip_pop_comefrom_pagefunc_delete":
                return PrefKeys.FREE_DELETE_TIMES;
            case "unlock_comefraom_pic_restore":
                return PrefKeys.videoUnlockKey;
            case "vip_pop_comefrome_changeicon":
                return PrefKeys.FREE_CHANGE_ICON_TIMES;
            case "vip_pop_comefrom_pagefunc_video_restore":
                return PrefKeys.EXTRA_FREE_RECOVER_TIMES;
            case "vip_pop_comefrom_pagefunc_video_delete":
                return PrefKeys.EXTRA_FREE_DELETE_TIMES;
            case "vip_pop_comefrome_video_save_video":
                return PrefKeys.SAVE_COUNT;
            case "vip_pop_comefrome_video_text_copy":
                return PrefKeys.FREE_USE_COUNT;
            default:
                return null;
        }
    }
}
