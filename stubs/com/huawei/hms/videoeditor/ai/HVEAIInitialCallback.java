package com.huawei.hms.videoeditor.ai;

/**
 * Stand-in (video editor AI kit, not served): how an engine reports its start-up.
 */
public interface HVEAIInitialCallback {
    void onProgress(int progress);

    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
