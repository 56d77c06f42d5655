package com.huawei.hms.videoeditor.ui.common;

/**
 * Uses the same algorithm as java.lang.Integer.compare.
 */
public final class IntComparator {

    /**
     * Returns only -1, 0 or 1. It never subtracts, so extreme values cannot overflow.
     */
    public static int compareInts(int x, int y) {
        return x < y ? -1 : x == y ? 0 : 1;
    }
}
