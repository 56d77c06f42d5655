package com.huawei.hms.videoeditor.ai.imageseg.common;

import android.os.Bundle;

/**
 * Stand-in for the video editor AI kit's options of a segmentation call: the model folder, what
 * to segment (segType, segPart: 1 the head), the blur degree and the analyzer mode (0 portrait
 * cutout), with a bundle of extra values.
 */
public class ImageSegOptionsParcel {
    public Bundle bundle;
    public String folderPath;
    public int segType;
    public int blurDegree;
    public int segPart;
    public int analyzerMode;
}
