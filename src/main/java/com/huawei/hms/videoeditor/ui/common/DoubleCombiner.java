package com.huawei.hms.videoeditor.ui.common;

/**
 * Combines a pair of doubles.
 */
public interface DoubleCombiner {
    /**
     * Arguments come in a fixed order; the implementation decides whether order matters.
     */
    double combine(double first, double second);
}
