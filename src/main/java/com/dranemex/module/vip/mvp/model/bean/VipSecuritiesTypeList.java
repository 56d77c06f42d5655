/*
 * Holds the coupon reply. The fields have no setters or initializers, so they keep whatever
 * deserialization wrote, null if absent, and code here can only read them. The nested bean is also
 * embedded in every VipTypeList plan as couponUser, so one coupon shape serves both replies.
 */
package com.dranemex.module.vip.mvp.model.bean;

import java.io.Serializable;

/**
 * The server's answer to the coupon query: the user's coupon, or none (null data).
 */
public class VipSecuritiesTypeList implements Serializable {
    /**
     * Deserialized but has no getter, so the status code cannot be read through this class.
     */
    private String code;
    private VipSecuritiesTypeListBean data;

    public VipSecuritiesTypeListBean getData() {
        return data;
    }

    /**
     * A coupon: its id, its price and when it expires ("yyyy-MM-dd HH:mm:ss").
     */
    public static class VipSecuritiesTypeListBean implements Serializable {
        private String id;
        private String failureTime;
        /**
         * Kept as a String, as received, so readers must parse it before doing arithmetic.
         */
        private String couponPrice;
        private String cTitle;
        private String rangeDesc;

        public String getId() {
            return id;
        }

        public String getFailureTime() {
            return failureTime;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getcTitle() {
            return cTitle;
        }

        public String getRangeDesc() {
            return rangeDesc;
        }
    }
}
