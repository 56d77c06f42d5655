package com.open.umeng.push;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push wrapper's entry points (host SDK not served here). There is no push
 * service: pre-init only logs, and init tells the callback that registration failed.
 */
public class UmengPushHelper {
    private static final String TAG = "UmengPushHelper";

    private UmengPushHelper() {
    }

    public static void preInit(Context context, UmengPushConfig config) {
        Log.d(TAG, "preInit channel " + config.channelId);
    }

    public static void initUmengReportAndPush(Context context, UmengPushConfig config, IUmengPushCallBack callBack) {
        Log.d(TAG, "init channel " + config.channelId);
        if (callBack != null) {
            callBack.onRegisterFailure("-1", "no push service in this build");
        }
    }
}
