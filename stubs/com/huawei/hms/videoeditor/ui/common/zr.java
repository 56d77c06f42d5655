package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the start-up task that sets up the Pangle ad SDK (a host SDK, not part of this
 * build): nothing is set up; the task only logs that it ran. s(type) builds the SDK's
 * personalisation setting, the data string of its ad config (1 = personalised ads).
 */
public class zr implements StartupTaskRunner.InitTask {

    public static String s(int personalAdsType) {
        return "[{\"name\":\"personal_ads_type\",\"value\":\"" + personalAdsType + "\"}]";
    }

    @Override
    public void run(Context context) {
        Log.d("InitTask", "zr: no ad SDK to set up in this build, personalisation " + s(1));
    }
}
