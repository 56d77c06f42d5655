/*
 * Request body that adds a switch list to the common PayCommentBean fields; the list is write-only
 * here, set once and then left for serialization.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Switch-config request: the common fields and this build's default switch list (see at.a).
 */
public class SwitchBean extends PayCommentBean {
    private List<SwitchBeanInfo> switchInfos;

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show in
     * the request.
     */
    public void setSwitchInfos(List<SwitchBeanInfo> switchInfos) {
        this.switchInfos = switchInfos;
    }

    public static class SwitchBeanInfo implements Serializable {
        private String name;
        private String code;
        private String status;

        public SwitchBeanInfo(String name, String code, String status) {
            this.name = name;
            this.code = code;
            this.status = status;
        }
    }
}
