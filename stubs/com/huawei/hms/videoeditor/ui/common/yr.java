package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;
import android.util.Log;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.OaidHelper;

/**
 * Stand-in for the start-up task that reads the device's OAID through the device-id SDK (a host
 * SDK, not part of this build). There is no OAID provider here, so the updater is never told of an
 * id; the task only logs that it ran.
 */
public class yr implements StartupTaskRunner.InitTask {
    private final OaidHelper.AppIdsUpdater updater;

    public yr(OaidHelper.AppIdsUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run(Context context) {
        Log.d("InitTask", "OAID: no device-id SDK in this build, no id for " + updater);
    }
}
