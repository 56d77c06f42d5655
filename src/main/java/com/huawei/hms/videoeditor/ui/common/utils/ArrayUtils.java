/*
 * One static null-safe emptiness check for lists; the private constructor blocks instances.
 */
package com.huawei.hms.videoeditor.ui.common.utils;

import java.util.List;

/**
 * List checks of the video pages.
 */
public class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
