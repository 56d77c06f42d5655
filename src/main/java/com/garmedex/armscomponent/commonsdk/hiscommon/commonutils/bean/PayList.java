/*
 * Carries the deserialized answer of an order request: a status code and a nested bean with the
 * order number, the pay and renewal types and the payment-channel strings. Neither class has
 * setters or constructors, so only reflection-based population, such as a JSON parser, fills the
 * fields, and any field the answer lacks stays null.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;

/**
 * The server's answer to an order request: the order and what the payment channel needs.
 */
public class PayList implements Serializable {
    private String code;
    /**
     * Null when the answer has no data object, so callers check it before reading the order
     * fields.
     */
    private PayListBean data;

    public String getCode() {
        return code;
    }

    public PayListBean getData() {
        return data;
    }

    public static class PayListBean implements Serializable {
        /** "1" WeChat, "2" Alipay. */
        private String payType;
        /** "2" when the user has signed already and pays plainly. */
        private String renewType;
        private String orderNo;
        private String aliPay;
        /**
         * These values are kept as strings, timestamp included, so no number conversion happens
         * here.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPayType() {
            return payType;
        }

        public String getRenewType() {
            return renewType;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getAliPay() {
            return aliPay;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
