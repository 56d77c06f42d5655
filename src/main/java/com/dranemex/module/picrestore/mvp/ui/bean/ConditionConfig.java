/*
 * One mutable int with a getter and setter; setHdState stores any value without checking it, and a
 * new instance starts with the toggle off.
 */
package com.dranemex.module.picrestore.mvp.ui.bean;

/**
 * Filter state of the restore screen: the HD toggle is 1 when off and 2 when on.
 */
public class ConditionConfig {
    private int hdState = 1;

    public int getHdState() {
        return hdState;
    }

    public void setHdState(int hdState) {
        this.hdState = hdState;
    }
}
