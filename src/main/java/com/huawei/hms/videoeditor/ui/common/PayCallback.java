/*
 * A payment flow uses this contract to tell its caller how the payment ended.
 */
package com.huawei.hms.videoeditor.ui.common;

/**
 * The outcome of one payment through EasyPayUtils: paid, failed (with the channel's code and a
 * message) or cancelled by the user.
 */
public interface PayCallback {
    void success();

    void onFail(int code, String msg);

    void cancel();
}
