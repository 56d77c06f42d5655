/*
 * Serializable holder of six String values, each with a getter and a setter. The setters store
 * whatever they are given, including null, and nothing is validated or derived.
 */
package com.garmedex.armscomponent.commonservice.generalswitch.bean;

import java.io.Serializable;

public class GeneralatachBeanInfo implements Serializable {

    /**
     * Every field stays null until its setter runs, so code reading a new or partly filled
     * instance must handle null from any getter.
     */
    private String popCode;
    private String freeInfo;
    private String freeTitle;
    private String freeTime;
    private String retentioMethod;
    private String selfAdPkgName;

    public String getSelfAdPkgName() {
        return selfAdPkgName;
    }

    public void setSelfAdPkgName(String selfAdPkgName) {
        this.selfAdPkgName = selfAdPkgName;
    }

    public String getPopCode() {
        return popCode;
    }

    public void setPopCode(String popCode) {
        this.popCode = popCode;
    }

    public String getFreeInfo() {
        return freeInfo;
    }

    public void setFreeInfo(String freeInfo) {
        this.freeInfo = freeInfo;
    }

    public String getFreeTitle() {
        return freeTitle;
    }

    public void setFreeTitle(String freeTitle) {
        this.freeTitle = freeTitle;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public String getRetentioMethod() {
        return retentioMethod;
    }

    public void setRetentioMethod(String retentioMethod) {
        this.retentioMethod = retentioMethod;
    }
}
