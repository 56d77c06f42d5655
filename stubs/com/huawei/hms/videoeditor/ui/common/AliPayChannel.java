package com.huawei.hms.videoeditor.ui.common;

import android.app.Activity;
import android.util.Log;

import com.dranemex.easypay.EasyPayUtils;

/**
 * Stand-in for the Alipay channel of the payment library "easypay" (not served by a registry; the
 * Alipay SDK is not in this build): a payment answers failed, "支付宝支付不可用", and the signing
 * call (auto-renewal, no callback) signs nothing. Only a test's own
 * {@link EasyPayUtils#payNextOrderForTest()} lets one payment or signing through: the app's server
 * is told that the order is paid, then a payment reports success.
 */
public class AliPayChannel {
    /** The code of a failed Alipay payment. */
    public static final int ERR_PAY_FAILED = 4000;
    private static final String TAG = "AliPayChannel";

    public void pay(Activity activity, AliPayOrder order, PayCallback callback) {
        if (EasyPayUtils.takeTestPayment()) {
            EasyPayUtils.notifyPaid(order.getOrderNo(), callback::success, callback);
            return;
        }
        callback.onFail(ERR_PAY_FAILED, "支付宝支付不可用");
    }

    /**
     * The signing (auto-renewal agreement) call: the app finds out on coming back whether it was
     * signed.
     */
    public void payWithOrder(Activity activity, AliPayOrder order) {
        if (EasyPayUtils.takeTestPayment()) {
            EasyPayUtils.notifyPaid(order.getOrderNo(), () -> Log.i(TAG, "signed and paid: " + order.getOrderNo()), null);
            return;
        }
        Log.i(TAG, "no Alipay here: order " + order.getOrderNo() + " not signed");
    }
}
