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

    public DetailBean getData() {
        return data;
    }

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

        @Override
        public String toString() {
            return "{id=" + id + ", advertSource=" + advertSource + ", appId='" + appId + "', advertId='" + advertId
                    + "', advertSeatCode='" + advertSeatCode + "', advertNumber=" + advertNumber + ", advertType="
                    + advertType + ", requestLimitNum=" + requestLimitNum + '}';
        }
    }
}
