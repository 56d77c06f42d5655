package com.huawei.hms.videoeditor.imageseg;

import android.content.Context;

import com.huawei.hms.videoeditor.ai.EngineUnavailable;
import com.huawei.hms.videoeditor.imageseg.data.ImageData;

/**
 * Stand-in for the video editor AI kit's native portrait-segmentation engine (a native library,
 * not served): the library does not load, and every call reports that the engine is not
 * available.
 */
public class ImageSegJNI {

    public boolean loadLibrary() {
        return false;
    }

    public int initialize(Context context, ImageData imageData, String modelPath, String param1, String param2) {
        return EngineUnavailable.CODE;
    }

    public int portraitCutoutDetect(ImageData imageData, byte[] mask) {
        return EngineUnavailable.CODE;
    }

    public int destroyInstance() {
        return 0;
    }
}
