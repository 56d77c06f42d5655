/*
 * A static helper whose isEmpty also counts whitespace-only input, such as "  ", as empty.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.text.TextUtils;

/**
 * Checks on what the user typed.
 */
public class InputChecks {

    private InputChecks() {
    }

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text) || text.trim().isEmpty();
    }
}
