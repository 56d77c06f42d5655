/*
 * Keeps ad configs and daily show counts in the shared preferences, each under a fixed prefix
 * joined to the ad code. put stores a config with its fetch time, and getAdControllerInfo hides it
 * once that time is no longer today unless the caller accepts stale data. recordShow and
 * showsToday keep a per-code counter that reads as zero once its last show was on an earlier day.
 * isExpired compares that counter with the config's requestLimitNum.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.seldeno.adlibrary.bean.AdControllerInfo;

/**
 * The ad configs last fetched from the server, kept per ad code in the preferences with the time
 * they were fetched (a config is fresh on the day it was fetched, stale from the next day), and
 * the shows of each code's ad today, against its config's daily limit.
 */
public class AdConfigCache {
    private static final String CONFIG_KEY = "ad_config_";
    private static final String TIME_KEY = "ad_config_time_";
    private static final String SHOW_COUNT_KEY = "ad_show_count_";
    private static final String SHOW_DAY_KEY = "ad_show_day_";
    /**
     * Created eagerly with the class, so every caller shares the one instance, and all state lives
     * in the preferences.
     */
    private static final AdConfigCache INSTANCE = new AdConfigCache();

    private AdConfigCache() {
    }

    public static AdConfigCache getInstance() {
        return INSTANCE;
    }

    /**
     * The config of adCode; a stale one only when allowStale (a fallback when the server cannot
     * be asked). Null when there is none.
     */
    public AdControllerInfo getAdControllerInfo(String adCode, boolean allowStale) {
        if (!allowStale && isStale(adCode)) {
            return null;
        }
        return PrefsUtil.getInstance().getObject(CONFIG_KEY + adCode, AdControllerInfo.class);
    }

    private boolean isStale(String adCode) {
        long fetched = PrefsUtil.getInstance().getLong(TIME_KEY + adCode, 0L);
        // A time of 0 means never fetched or forgotten by put(null); a config fetched yesterday at
        // 23:59 is stale from midnight.
        return fetched == 0L || !DateUtil.isToday(fetched);
    }

    /**
     * Whether the wait for adCode's next show is over: fewer shows were recorded today than its
     * config's daily limit (requestLimitNum; no config, or a limit of 0, is no limit).
     */
    public boolean isExpired(String adCode) {
        AdControllerInfo info = getAdControllerInfo(adCode, true);
        // Stale configs are read on purpose, so yesterday's limit still governs today. With a
        // limit of 3 and two shows today, 2 < 3 gives true; after the third show it is false.
        int limit = info == null || info.getData() == null ? 0 : info.getData().getRequestLimitNum();
        return limit <= 0 || showsToday(adCode) < limit;
    }

    /**
     * Keeps info as adCode's config, fetched now; null forgets it.
     */
    public void put(String adCode, AdControllerInfo info) {
        PrefsUtil.getInstance().putObject(CONFIG_KEY + adCode, info);
        PrefsUtil.getInstance().putLong(TIME_KEY + adCode, info == null ? 0L : System.currentTimeMillis());
    }

    /**
     * Counts a show of the ad of advertSeatCode (the ad code) today.
     */
    public void recordShow(String advertSeatCode, String advertId) {
        int shows = showsToday(advertSeatCode) + 1;
        PrefsUtil.getInstance().putInt(SHOW_COUNT_KEY + advertSeatCode, shows);
        PrefsUtil.getInstance().putLong(SHOW_DAY_KEY + advertSeatCode, System.currentTimeMillis());
        Logger.d("MainAd", "AdConfigCache", "show " + shows + " today of " + advertSeatCode + " (ad " + advertId + ")");
    }

    private int showsToday(String adCode) {
        PrefsUtil prefs = PrefsUtil.getInstance();
        // The count is used only if the last show was today. After a day change it reads as 0, so
        // the next recordShow writes 1 over the old count.
        return DateUtil.isToday(prefs.getLong(SHOW_DAY_KEY + adCode, 0L)) ? prefs.getInt(SHOW_COUNT_KEY + adCode, 0) : 0;
    }
}
