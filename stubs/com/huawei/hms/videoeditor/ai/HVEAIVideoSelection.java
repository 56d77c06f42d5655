package com.huawei.hms.videoeditor.ai;

/**
 * Stand-in for the video editor AI kit's highlight selection (a native engine, not served): the
 * engine does not start; start-up and runs report that it is not available.
 */
public class HVEAIVideoSelection {

    public void initEngine(HVEAIInitialCallback callback) {
        callback.onError(EngineUnavailable.CODE, EngineUnavailable.MESSAGE);
    }

    public void process(String filePath, long durationMs, HVEAIProcessCallback<Long> callback) {
        callback.onError(EngineUnavailable.CODE, EngineUnavailable.MESSAGE);
    }

    public void releaseEngine() {
    }
}
