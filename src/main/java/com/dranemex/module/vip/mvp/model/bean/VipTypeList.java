/*
 * Holds the plan reply as a list of plans whose values stay Strings as received. clickSelected is
 * the only field with a setter, and the page writes it. Being Serializable, plans can be passed
 * between screens whole, their couponUser bean included.
 */
package com.dranemex.module.vip.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer to the plan query: the VIP plans on sale.
 */
public class VipTypeList implements Serializable {
    /**
     * Deserialized but has no getter, so callers cannot see the status code here.
     */
    private String code;
    /**
     * Has no initializer, so it stays null when the reply carries no data; check before iterating.
     */
    private List<VipTypeListBean> data;

    public List<VipTypeListBean> getData() {
        return data;
    }

    /**
     * One plan: its name, prices ("presentPrice" is what is paid), the pay types it takes ("1",
     * "2"), whether it renews itself and whether it is the default choice, and the coupon applied
     * to it.
     */
    public static class VipTypeListBean implements Serializable {
        private String id;
        /**
         * Flags such as isSelect, automaticFee and isCalculate are Strings too, so compare them as
         * text, not as booleans.
         */
        private String isSelect;
        private String automaticFee;
        private String renewTxt;
        private String productName;
        /**
         * Prices are decimal text, so parse them before comparing or summing: as Strings, "10"
         * sorts before "9".
         */
        private String originalPrice;
        private String presentPrice;
        private String payType;
        private String isCalculate;
        private String label;
        private String buyButtonTxt;
        private String dailyPrice;
        private String duration;
        /**
         * Uses the same bean type as the coupon reply; it can be null, since nothing sets a
         * default.
         */
        private VipSecuritiesTypeList.VipSecuritiesTypeListBean couponUser;
        /** the user's choice on the page; not sent by the server */
        private boolean clickSelected;

        public String getId() {
            return id;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public String getAutomaticFee() {
            return automaticFee;
        }

        public String getRenewTxt() {
            return renewTxt;
        }

        public String getProductName() {
            return productName;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPresentPrice() {
            return presentPrice;
        }

        public String getPayType() {
            return payType;
        }

        public String getIsCalculate() {
            return isCalculate;
        }

        public String getLabel() {
            return label;
        }

        public String getBuyButtonTxt() {
            return buyButtonTxt;
        }

        public String getDailyPrice() {
            return dailyPrice;
        }

        public String getDuration() {
            return duration;
        }

        public VipSecuritiesTypeList.VipSecuritiesTypeListBean getCouponUser() {
            return couponUser;
        }

        public boolean isClickSelected() {
            return clickSelected;
        }

        /**
         * Setting one plan does not clear the others; the caller must clear the rest to keep a
         * single choice.
         */
        public void setClickSelected(boolean clickSelected) {
            this.clickSelected = clickSelected;
        }
    }
}
