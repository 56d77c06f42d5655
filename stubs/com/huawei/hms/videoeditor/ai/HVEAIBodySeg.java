package com.huawei.hms.videoeditor.ai;

import android.graphics.Bitmap;

/**
 * Stand-in for the video editor AI kit's portrait segmentation (a native engine, not served):
 * the engine does not start; start-up and runs report that it is not available.
 */
public class HVEAIBodySeg {

    public void initEngine(HVEAIInitialCallback callback) {
        callback.onError(EngineUnavailable.CODE, EngineUnavailable.MESSAGE);
    }

    public void process(Bitmap bitmap, HVEAIProcessCallback<byte[]> callback) {
        callback.onError(EngineUnavailable.CODE, EngineUnavailable.MESSAGE);
    }

    public void releaseEngine() {
    }
}
