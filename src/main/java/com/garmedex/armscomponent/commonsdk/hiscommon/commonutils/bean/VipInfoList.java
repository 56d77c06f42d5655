/*
 * Carries the deserialized VIP answer: a status code and a bean with the user's id, VIP state,
 * avatar, nickname, VIP time and two advert ints. Only reflection-based population fills it, as
 * there are no setters.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;

/**
 * The server's VIP info answer (also the activation report's answer).
 */
public class VipInfoList implements Serializable {
    private String code;
    /**
     * Null when the answer has no data.
     */
    private VipInfoListBean data;

    public String getCode() {
        return code;
    }

    public VipInfoListBean getData() {
        return data;
    }

    public static class VipInfoListBean implements Serializable {
        private String id;
        /** "1" VIP, "2" expired. */
        private String vip;
        private String avatar;
        /** "yyyy-MM-dd HH:mm:ss". */
        private String vipTime;
        private String nickName;
        /**
         * These two are ints, so when the answer omits them they stay 0, unlike the String fields,
         * which stay null.
         */
        private int advertIsAppear;
        private int advertAppearType;

        public String getId() {
            return id;
        }

        public String getVip() {
            return vip;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getVipTime() {
            return vipTime;
        }

        public String getNickName() {
            return nickName;
        }

        public int getAdvertIsAppear() {
            return advertIsAppear;
        }

        public int getAdvertAppearType() {
            return advertAppearType;
        }
    }
}
