/*
 * Carries the deserialized switch answer: a status code and a list of entries, each with a code,
 * an on/off status and an optional attach string. Only reflection-based population fills the
 * fields.
 */
package com.garmedex.armscomponent.commonservice.generalswitch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server's switch list; stored as JSON under "switchKeyInfo" and read by GeneralSwitchService.
 */
public class GeneralSwitchBean implements Serializable {
    /** "200" on success. */
    private String code;
    /**
     * Null when the answer has no list, so callers check it before iterating.
     */
    private List<GeneralSwitchBeanInfo> data;

    public String getCode() {
        return code;
    }

    public List<GeneralSwitchBeanInfo> getData() {
        return data;
    }

    public static class GeneralSwitchBeanInfo implements Serializable {
        private String code;
        /** "1" on. */
        private String status;
        /** JSON of a GeneralatachBeanInfo, for the switches that carry settings. */
        private String attach;

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }

        public String getAttach() {
            return attach;
        }
    }
}
