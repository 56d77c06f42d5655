package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.seldeno.adlibrary.bean.AdControllerInfo;

/**
 * The ad configs last fetched from the server, kept per ad code in the preferences with the time
 * they were fetched. A config is fresh on the day it was fetched and expired from the next day.
 */
public class AdConfigCache {
    private static final String CONFIG_KEY = "ad_config_";
    private static final String TIME_KEY = "ad_config_time_";
    private static final AdConfigCache INSTANCE = new AdConfigCache();

    private AdConfigCache() {
    }

    public static AdConfigCache getInstance() {
        return INSTANCE;
    }

    /**
     * The config of adCode; an expired one only when allowExpired (a fallback when the server
     * cannot be asked). Null when there is none.
     */
    public AdControllerInfo getAdControllerInfo(String adCode, boolean allowExpired) {
        if (!allowExpired && isExpired(adCode)) {
            return null;
        }
        return PrefsUtil.getInstance().getObject(CONFIG_KEY + adCode, AdControllerInfo.class);
    }

    /**
     * Whether adCode's config must be fetched again: there is none, or it is from an earlier day.
     */
    public boolean isExpired(String adCode) {
        long fetched = PrefsUtil.getInstance().getLong(TIME_KEY + adCode, 0L);
        return fetched == 0L || !DateUtil.isToday(fetched);
    }

    /**
     * Keeps info as adCode's config, fetched now; null forgets it.
     */
    public void put(String adCode, AdControllerInfo info) {
        PrefsUtil.getInstance().putObject(CONFIG_KEY + adCode, info);
        PrefsUtil.getInstance().putLong(TIME_KEY + adCode, info == null ? 0L : System.currentTimeMillis());
    }
}
