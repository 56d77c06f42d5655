package com.dranemex.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.huawei.hms.videoeditor.ui.common.AliPayChannel;
import com.huawei.hms.videoeditor.ui.common.AliPayOrder;
import com.huawei.hms.videoeditor.ui.common.PayCallback;
import com.huawei.hms.videoeditor.ui.common.WxPayChannel;
import com.huawei.hms.videoeditor.ui.common.WxPayOrder;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the payment library "easypay" (the app's wrapper over the WeChat and Alipay SDKs;
 * not served by a registry, and a payment service is a host this build does not have): hands a
 * payment to its channel (WxPayChannel over the WeChat open SDK, AliPayChannel), which answers
 * failed or cancelled, with a message. No run of the app is ever paid.
 * <p>
 * TEST ONLY: {@link #payNextOrderForTest()} lets the next payment (a pay call, or the Alipay
 * signing call) go through as paid: the channel then plays the payment provider, tells the app's
 * server (the server stand-in, at the setting "app.server.url") that the order is paid, as a
 * provider notifies a merchant's server, and reports success. Nothing in the app or its start
 * calls it; only a test's own call does.
 */
public final class EasyPayUtils {
    private static final AtomicBoolean NEXT_ORDER_PAID = new AtomicBoolean();
    private static final String NOTIFY_PATH = "api/app/pay/notify";

    private EasyPayUtils() {
    }

    public static void pay(WxPayChannel channel, Activity activity, WxPayOrder order, PayCallback callback) {
        channel.pay(activity, order, callback);
    }

    public static void pay(AliPayChannel channel, Activity activity, AliPayOrder order, PayCallback callback) {
        channel.pay(activity, order, callback);
    }

    /**
     * TEST ONLY: the next payment is paid (see the class comment). Used once, by that payment.
     */
    public static void payNextOrderForTest() {
        NEXT_ORDER_PAID.set(true);
    }

    /**
     * For the channels: whether this payment is the one a test let through (using the grant up).
     */
    public static boolean takeTestPayment() {
        return NEXT_ORDER_PAID.getAndSet(false);
    }

    /**
     * For the channels, on a test's paid payment: tells the app's server that the order is paid,
     * off the main thread, then runs paid on the main thread; if the server cannot be told, the
     * payment fails with the reason (to failed, when given).
     */
    public static void notifyPaid(String orderNo, Runnable paid, PayCallback failed) {
        Handler main = new Handler(Looper.getMainLooper());
        String server = System.getProperty(RetrofitUrlManager.SERVER_URL_PROPERTY);
        if (server == null) {
            if (failed != null) {
                failed.onFail(-1, "支付服务不可用");
            }
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("orderNo", orderNo);
        Request request = new Request.Builder()
                .url(server + NOTIFY_PATH)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .build();
        new Thread(() -> {
            String reason = null;
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    reason = "支付结果未确认: " + response.code();
                }
            } catch (IOException e) {
                reason = "支付结果未确认: " + e.getMessage();
            }
            String failure = reason;
            main.post(() -> {
                if (failure == null) {
                    paid.run();
                } else if (failed != null) {
                    failed.onFail(-1, failure);
                }
            });
        }, "easypay-notify").start();
    }
}
