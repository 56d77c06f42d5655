package com.huawei.hms.videoeditor.ai;

/**
 * Stand-in (video editor AI kit, not served): the result of the time-lapse engine's first
 * detection on a picture.
 */
public interface HVETimeLapseDetectCallback {
    void onResult(int result);
}
