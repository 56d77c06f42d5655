package com.huawei.hms.videoeditor.ui.p;

/**
 * Callback with no argument and no result.
 */
public interface ar {
    void call();
}
