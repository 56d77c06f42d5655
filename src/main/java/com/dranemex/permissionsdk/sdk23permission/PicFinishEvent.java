/*
 * Immutable event that carries one result code, fixed at construction and only read afterwards.
 */
package com.dranemex.permissionsdk.sdk23permission;

/**
 * Posted under the tag "pic_picmainviewmodel_message" when a permission request has ended: code 1
 * after a grant, 2 after the answer was reported. The explanation pages close on it.
 */
public class PicFinishEvent {
    private final int code;

    public PicFinishEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
