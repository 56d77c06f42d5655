package com.huawei.hms.videoeditor.ui.common;

/**
 * Stand-in for the Alipay order of the payment library "easypay" (not served by a registry): the
 * signed order string the app's server gave ("out_trade_no=...&..." pairs).
 */
public class AliPayOrder {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * The order number in the order string (its "out_trade_no"), or null.
     */
    public String getOrderNo() {
        if (orderInfo == null) {
            return null;
        }
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith("out_trade_no=")) {
                return pair.substring("out_trade_no=".length());
            }
        }
        return null;
    }
}
