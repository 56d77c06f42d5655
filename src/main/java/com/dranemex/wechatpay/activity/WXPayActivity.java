/*
 * Receives the WeChat OpenSDK callback intent and passes payment results on to WxPayChannel.
 * handleIntent parses the intent and calls back onReq or onResp on this activity.
 */
package com.dranemex.wechatpay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.videoeditor.ui.common.WxPayChannel;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxPayChannel.getInstance().getWXApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity instance is
        // reused.
        setIntent(intent);
        WxPayChannel.getInstance().getWXApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    //主动拉起微信支付 回调
    @Override
    public void onResp(BaseResp resp) {
        // Only responses of type 5 are forwarded with their error code and text, and only those
        // finish the activity; other responses leave it open.
        if (resp.getType() == 5) {
            WxPayChannel.getInstance().onPayResult(resp.errCode, resp.errStr);
            finish();
        }
    }
}
