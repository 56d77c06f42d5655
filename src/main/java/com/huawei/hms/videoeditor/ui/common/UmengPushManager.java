/*
 * Sets up the Umeng push SDK in two steps that read the same app key, secret, channel id and
 * resource package name from resources. preInitUmengPush passes only those shared values.
 * initUmengPush repeats them, adds per-vendor push credentials, and registers a callback for
 * notification taps and registration results. A tap that launches the app brings up the home
 * activity if it is absent, and a tap that opens an activity is forwarded to PushMessageHandler.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;
import android.content.Intent;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.open.umeng.push.IUmengPushCallBack;
import com.open.umeng.push.UmengPushConfig;
import com.open.umeng.push.UmengPushHelper;
import com.umeng.message.entity.UMessage;

public class UmengPushManager {
    public static void preInitUmengPush(Context mContext){

        //预初始化 友盟推送SDK
        UmengPushHelper.preInit(mContext,
                new UmengPushConfig.PreBuilder()
                        .setmAppKey(mContext.getResources().getString(R.string.umeng_appkey))
                        .setmAppSecret(mContext.getResources().getString(R.string.umeng_message_secret))
                        .setmResourcePkgName("com.nextmg.mymv")
                        .setLogEnabled(false)
                        .setmChannelId(mContext.getResources().getString(R.string.channel_id))
                        .build());
        timber.log.Timber.tag("UmengPush").d(" 友盟预初始化 ");
    }


    /**
     * Every vendor id and key comes from string resources, so a missing resource makes setup throw
     * Resources.NotFoundException before the SDK is called.
     */
    public static void initUmengPush(Context mContext){
/**
 * 初始化 友盟推送SDK
 */
        UmengPushHelper.initUmengReportAndPush(mContext, new UmengPushConfig.initBuilder()
                .setmAppKey(mContext.getResources().getString(R.string.umeng_appkey))
                .setmAppSecret(mContext.getResources().getString(R.string.umeng_message_secret))
                .setmResourcePkgName("com.nextmg.mymv")
                .setLogEnabled(false)
                .setmChannelId(mContext.getResources().getString(R.string.channel_id))
                .setmOppoId(mContext.getString(R.string.oppo_appkey))
                .setmOppoKey(mContext.getString(R.string.oppo_appsecret))
                .setmVivoId(mContext.getString(R.string.vivo_appid))
                .setmVivoKey(mContext.getString(R.string.vivo_appkey))
                .setmHuaweiId(mContext.getString(R.string.huawei_appid))
                .setmXiaoMiId(mContext.getString(R.string.xiaomiid))
                .setmXiaoMiKey(mContext.getString(R.string.xiaomikey))
                .build(), new IUmengPushCallBack() {

            // The home activity is started only when the app manager holds no instance of it, so
            // an open home screen is not duplicated.
            @Override
            public void onNotifyLaunchApp(Context context, UMessage msg) {
                timber.log.Timber.tag("UmengPush").d("onNotifyLaunchApp  : "+msg);

                // 首页不在时拉起首页
                if (com.jess.arms.integration.AppManager.getAppManager().findActivity(FrameHomeActivity.class) == null) {
                    Intent intent = new Intent(context, FrameHomeActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the callback's context need not be
                    // an Activity, and Android rejects starting an activity from a non-Activity
                    // context without it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onOpenActivity(Context context, UMessage msg) {
                timber.log.Timber.tag("umengPush").d("onOpenActivity  : "+msg);
                // A new handler is created for each tap and receives the message unchanged.
                new PushMessageHandler().handleOpenActivity(context,msg);
            }

            // Registration failure is only logged, and only the second argument reaches the log.
            @Override
            public void onRegisterFailure(String s, String s1) {
                timber.log.Timber.tag("umengPush").d("onRegisterFailure  : "+s1);
            }

            // The device token is only logged here and is not stored anywhere in the shown code.
            @Override
            public void onRegisterSuccess(String deviceToken) {
                timber.log.Timber.tag("umengPush").d("onRegisterSuccess  : "+deviceToken);
            }
        });



    }

}
