/*
 * Holds one mutable value, comeFrom, which is null until setComeFrom runs; being Serializable lets
 * it travel as an Intent extra.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;

/**
 * Extra of the VIP/unlock pop-up: where it was opened from.
 */
public class VipPopBean implements Serializable {
    private String comeFrom;

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }
}
