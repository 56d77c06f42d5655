package com.open.umeng.push;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the push wrapper's callback interface (host SDK not served here): notification
 * clicks and registration results.
 */
public interface IUmengPushCallBack {
    void onNotifyLaunchApp(Context context, UMessage msg);

    void onOpenActivity(Context context, UMessage msg);

    void onRegisterFailure(String code, String message);

    void onRegisterSuccess(String deviceToken);
}
