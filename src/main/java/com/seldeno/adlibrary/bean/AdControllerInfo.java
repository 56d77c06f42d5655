/*
 * Holds one config reply as it was read. Nothing in these classes sets a field, since they offer
 * only getters, so unfilled ints read 0 and unfilled strings read null. The reply and its
 * DetailBean are both Serializable, and the reply needs this because it holds a DetailBean; a data
 * object that could not be serialized would make writing the reply fail.
 */
package com.seldeno.adlibrary.bean;

import java.io.Serializable;

/**
 * The server's ad config of one ad code: code 200 with the data, which says which ad SDK serves
 * the code (advertSource, 0 = none) and with which ids.
 */
public class AdControllerInfo implements Serializable {
    private int code;
    private DetailBean data;

    public int getCode() {
        return code;
    }

    /**
     * Nothing here checks that data is present, even with code 200, so test it for null before
     * reading its fields.
     */
    public DetailBean getData() {
        return data;
    }

    /**
     * The per-code details; advertNumber and requestLimitNum are plain ints with no range check,
     * so a missing value reads as 0.
     */
    public static class DetailBean implements Serializable {
        private int id;
        /** 15 = GDT, 10 = Pangle, 1 = own app, 0 = no ad. */
        private int advertSource;
        private String appId;
        private String advertId;
        private String advertSeatCode;
        private int advertNumber;
        private int advertType;
        private int requestLimitNum;
        /** For an own-app ad (source 1): the package names of the apps it promotes, '&' between them. */
        private String advertSelfAdPkgs;
        /** When the ad code's config and its ad place were last changed on the server. */
        private String updateTime;
        private String updateAdPlaceTime;

        public int getId() {
            return id;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdvertId() {
            return advertId;
        }

        public String getAdvertSeatCode() {
            return advertSeatCode;
        }

        public int getAdvertNumber() {
            return advertNumber;
        }

        public int getAdvertType() {
            return advertType;
        }

        public int getRequestLimitNum() {
            return requestLimitNum;
        }

        public String getAdvertSelfAdPkgs() {
            return advertSelfAdPkgs;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateAdPlaceTime() {
            return updateAdPlaceTime;
        }

        @Override
        public String toString() {
            // Only the detail has a toString; the outer reply has none, so logging it prints the
            // default object text.
            return "{id=" + id + ", advertSource=" + advertSource + ", appId='" + appId + "', advertId='" + advertId
                    + "', advertSeatCode='" + advertSeatCode + "', advertNumber=" + advertNumber + ", advertType="
                    + advertType + ", requestLimitNum=" + requestLimitNum + ", advertSelfAdPkgs='" + advertSelfAdPkgs
                    + "', updateTime='" + updateTime + "', updateAdPlaceTime='" + updateAdPlaceTime + "'}";
        }
    }
}
