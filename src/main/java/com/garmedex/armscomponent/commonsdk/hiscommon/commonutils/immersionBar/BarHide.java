/*
 * Mirrors the library's bar-hide flags so callers need not import the library type.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

/**
 * Which system bars ImmersionBar.hideBar hides.
 */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR(com.gyf.immersionbar.BarHide.FLAG_HIDE_STATUS_BAR),
    FLAG_SHOW_BAR(com.gyf.immersionbar.BarHide.FLAG_SHOW_BAR);

    /**
     * Package-private; only ImmersionBar.hideBar reads it.
     */
    final com.gyf.immersionbar.BarHide flag;

    BarHide(com.gyf.immersionbar.BarHide flag) {
        this.flag = flag;
    }
}
