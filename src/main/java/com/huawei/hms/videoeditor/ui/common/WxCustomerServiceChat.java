/*
 * A static helper that reads the WeChat ids from string resources, checks that WeChat is
 * installed, registers the app id and sends one open-customer-service request.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.app.Activity;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.vip.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Opens the app's WeChat customer-service chat (the WeChat open SDK's customer-service request),
 * with the WeChat app id and the service account of the string resources; without the WeChat app
 * it says so.
 */
public class WxCustomerServiceChat {
    private WxCustomerServiceChat() {
    }

    public static void a(Activity activity) {
        String appId = activity.getString(R.string.vip_wechat_app_id);
        // The third argument turns on the SDK's signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        // Without WeChat the method returns right after the toast, so registerApp and sendReq are
        // never reached.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort(activity.getString(R.string.vip_wechat_not_installed));
            return;
        }
        api.registerApp(appId);
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = activity.getString(R.string.vip_wechat_corp_id);
        // corpId and url together name the service account that the request opens.
        req.url = activity.getString(R.string.vip_wechat_custom_service_url);
        api.sendReq(req);
    }
}
