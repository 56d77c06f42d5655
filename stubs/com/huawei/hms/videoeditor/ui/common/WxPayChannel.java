package com.huawei.hms.videoeditor.ui.common;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;
import com.dranemex.easypay.EasyPayUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Stand-in for the WeChat channel of the payment library "easypay" (not served by a registry),
 * over the WeChat open SDK (served): a payment is sent to the WeChat app as the SDK's pay request,
 * and its result comes back through the WeChat callback activity ({@link #onPayResult}); without
 * the WeChat app (as here) it fails, "未安装微信". Only a test's own
 * {@link EasyPayUtils#payNextOrderForTest()} lets one payment through: the app's server is told
 * that the order is paid, then the result is the one WeChat gives for a paid order.
 */
public class WxPayChannel {
    private static final WxPayChannel INSTANCE = new WxPayChannel();

    private IWXAPI api;
    private PayCallback pending;

    private WxPayChannel() {
    }

    public static WxPayChannel getInstance() {
        return INSTANCE;
    }

    /**
     * The WeChat API the payments go through (the WeChat callback activity hands it its intent).
     */
    public synchronized IWXAPI getWXApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(Utils.getApp(), null, true);
        }
        return api;
    }

    public synchronized void pay(Activity activity, WxPayOrder order, PayCallback callback) {
        pending = callback;
        if (EasyPayUtils.takeTestPayment()) {
            EasyPayUtils.notifyPaid(order.getPrepayId(), () -> onPayResult(BaseResp.ErrCode.ERR_OK, null), callback);
            return;
        }
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), order.getAppId(), true);
        if (!api.isWXAppInstalled()) {
            onPayResult(BaseResp.ErrCode.ERR_UNSUPPORT, "未安装微信");
            return;
        }
        api.registerApp(order.getAppId());
        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.packageValue = order.getPackageValue();
        req.sign = order.getSign();
        if (!api.sendReq(req)) {
            onPayResult(BaseResp.ErrCode.ERR_SENT_FAILED, "微信支付请求发送失败");
        }
    }

    /**
     * WeChat's answer to the pending payment: 0 paid, -2 cancelled by the user, else failed (with
     * WeChat's message, or a plain one).
     */
    public void onPayResult(int errCode, String errStr) {
        PayCallback callback;
        synchronized (this) {
            callback = pending;
            pending = null;
        }
        if (callback == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            callback.success();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callback.cancel();
        } else {
            callback.onFail(errCode, errStr != null ? errStr : "微信支付失败");
        }
    }
}
