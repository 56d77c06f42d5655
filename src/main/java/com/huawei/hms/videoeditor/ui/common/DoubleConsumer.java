package com.huawei.hms.videoeditor.ui.common;

/**
 * Takes a primitive double, so no Double boxing happens per call.
 */
public interface DoubleConsumer {

    /**
     * Performs this operation on the given {@code double} argument.
     *
     * @param d the input {@code double} argument
     */
    void accept(double d);
}
