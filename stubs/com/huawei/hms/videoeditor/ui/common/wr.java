package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for one of the start-up tasks that set up an ad SDK (host SDKs, not part of this
 * build): nothing is set up; the task only logs that it ran.
 */
public class wr implements StartupTaskRunner.InitTask {

    @Override
    public void run(Context context) {
        Log.d("InitTask", "wr: no ad SDK to set up in this build");
    }
}
