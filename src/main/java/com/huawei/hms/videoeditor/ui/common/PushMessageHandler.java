/*
 * Turns a clicked push message into an Activity launch. It tries the class named in msg.activity
 * and otherwise falls back to the app's launch intent. It then copies the message's extra map onto
 * the Intent as string extras and starts it in a new task.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * Opens the page a clicked push notification names, with the message's extras; a message naming
 * no page (or an unknown one) opens the app's launch page.
 */
public class PushMessageHandler {

    public void handleOpenActivity(Context context, UMessage msg) {
        Intent intent = null;
        if (msg != null && !TextUtils.isEmpty(msg.activity)) {
            try {
                // Class.forName only resolves the name. An unknown name is logged and intent stays
                // null, so the fallback below applies.
                intent = new Intent(context, Class.forName(msg.activity));
            } catch (ClassNotFoundException e) {
                Logger.exi(Logger.acan, "PushMessageHandler-unknown page-", msg.activity);
            }
        }
        if (intent == null) {
            // getLaunchIntentForPackage returns null when the package has no launcher entry, and
            // then nothing is started.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                return;
            }
        }
        if (msg != null && msg.extra != null) {
            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        // context may not be an Activity. Starting an activity from a non-Activity context
        // requires FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
