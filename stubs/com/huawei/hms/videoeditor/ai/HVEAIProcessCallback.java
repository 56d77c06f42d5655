package com.huawei.hms.videoeditor.ai;

/**
 * Stand-in (video editor AI kit, not served): how an engine reports a processing run and its
 * result.
 */
public interface HVEAIProcessCallback<T> {
    void onProgress(int progress);

    void onSuccess(T result);

    void onError(int errorCode, String errorMessage);
}
