/*
 * Declares a single callback with no arguments and no result, run through call().
 */
package com.huawei.hms.videoeditor.ui.common;

public interface ar {
    void call();
}
