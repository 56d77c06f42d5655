/*
 * Holds only string constants; the private constructor keeps the class from being created, so
 * callers use the values directly.
 */
package com.huawei.hms.videoeditor.ui.common;

/**
 * What a non-VIP user tried to use when the VIP page opens: it picks the page's scene and
 * function codes.
 */
public class VipPopType {
    public static final String RESTORE = "restore";
    public static final String SAFE_BOX = "safe_box";
    public static final String DELETE = "delete";
    public static final String DETAIL = "detail";

    private VipPopType() {
    }
}
