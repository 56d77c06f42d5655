package com.huawei.hms.videoeditor.ai;

/**
 * Stand-in for the video editor AI kit's AI colouring (a cloud engine, not served): a run reports that the
 * engine is not available.
 */
public class HVEAIColor {

    public void process(String filePath, HVEAIProcessCallback<String> callback) {
        callback.onError(EngineUnavailable.CODE, EngineUnavailable.MESSAGE);
    }

    public void interruptProcess() {
    }
}
