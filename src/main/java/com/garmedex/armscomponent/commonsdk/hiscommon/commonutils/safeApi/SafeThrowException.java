/*
 * Logs a message at error level under a fixed tag; only when LogUtils.getLogStatus() is true and
 * the calling thread is named main is the message also passed to UiUtils.f.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi;

import android.util.Log;

import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

public class SafeThrowException {
    public static void send( String log){
        if (LogUtils.getLogStatus()) {
            Log.e("-zytag-throw--",log);
            if (Thread.currentThread().getName().equals("main")){
                UiUtils.f(log);
            }
        }else {
            Log.e("-zytag-throw--",log);
        }
    }
}
