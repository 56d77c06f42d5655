package com.huawei.hms.videoeditor.ai;

/**
 * Stand-in for the video editor AI kit's object segmentation (a native engine, not served): the
 * engine does not start and reports that it is not available.
 */
public class HVEAIObjectSeg {

    public void initEngine(HVEAIInitialCallback callback) {
        callback.onError(EngineUnavailable.CODE, EngineUnavailable.MESSAGE);
    }
}
