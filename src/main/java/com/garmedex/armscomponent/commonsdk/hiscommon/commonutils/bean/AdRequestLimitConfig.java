/*
 * Enforces a per-ad-code daily request cap with two preference entries per code: a counter and the
 * time of the last accepted request. Once that time falls on an earlier local date, the counter is
 * treated as zero. The callback is invoked synchronously on the caller's thread, exactly once per
 * call.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/**
 * The daily request cap of one ad code (the ad config's requestLimitNum): each accepted request
 * counts against today's allowance.
 */
public class AdRequestLimitConfig {

    public interface AdRequestLimitCallBack {
        void adRequestSuccess();

        void adRequestFail();
    }

    private AdRequestLimitConfig() {
    }

    /**
     * A limit of 0 or less is no limit. Otherwise the request is accepted (and counted) while
     * fewer than the limit were accepted today, and refused after.
     */
    public static void checkAdRequestStatus(int requestLimitNum, String adsCode, AdRequestLimitCallBack callBack) {
        if (requestLimitNum <= 0) {
            callBack.adRequestSuccess();
            return;
        }
        // The code is built into both keys, so each ad code counts separately.
        String countKey = "ad_request_count_" + adsCode;
        String dayKey = "ad_request_day_" + adsCode;
        PrefsUtil prefs = PrefsUtil.getInstance();
        // With limit 3, today's counts 0, 1 and 2 are accepted and stored as 1, 2 and 3, and the
        // fourth call sees 3 and is refused. The next day the stored time is no longer today, so
        // counting restarts from 0.
        int count = DateUtil.isToday(prefs.getLong(dayKey, 0)) ? prefs.getInt(countKey, 0) : 0;
        if (count < requestLimitNum) {
            prefs.putInt(countKey, count + 1);
            // Refreshing the time with each accepted request is what marks the stored count as
            // today's.
            prefs.putLong(dayKey, System.currentTimeMillis());
            callBack.adRequestSuccess();
        } else {
            callBack.adRequestFail();
        }
    }
}
