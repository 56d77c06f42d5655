/*
 * Creates the default push notification channel on Android O and later. Below API 26,
 * createDefaultChannel returns at once. Otherwise it hands ThreadHelper a task that stops early
 * when PushSettings already records the channel as created, then picks the channel name, calls
 * createChannel and stores the result in PushSettings.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pushsdk.R;

/**
 * 通知渠道工具类
 */
public class NotificationChannelHelper {

    /**
     * 创建通知渠道
     */
    @TargetApi(Build.VERSION_CODES.O)
    private boolean createChannel(Context context, String channelId, String channelName, int importance) {
        // A null context or NotificationManager gives false, which is stored as not created, so a
        // later createDefaultChannel call tries again.
        if (context == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        }

        NotificationChannel notificationChannel = new NotificationChannel(
                channelId,
                channelName, importance);
        notificationManager.createNotificationChannel(notificationChannel);
        return true;
    }

    /**
     * 创建默认推送渠道
     */
    public void createDefaultChannel(Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                if (PushSettings.getInstance().isChannelCreated()) {
                    return;
                }
                String channelNameID = context.getString(R.string.system_default_channel);
                // Falls back to an English name when the string resource resolves empty.
                if(TextUtils.isEmpty(channelNameID)){
                    channelNameID = "System Default Channel";
                }
                // The ID is fixed, so every attempt targets the same channel.
                String channelID = "Heytap PUSH";
                boolean result =  createChannel(context,channelID,channelNameID,NotificationManager.IMPORTANCE_DEFAULT);
                PushSettings.getInstance().setChannelCreated(result);
            }
        });
    }
}
