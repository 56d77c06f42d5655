package com.huawei.hms.videoeditor.ai.imageseg.common;

/**
 * Stand-in for the video editor AI kit's result of a segmentation call: the mask bytes.
 */
public class ImageSegParcel {
    public final byte[] masks;

    public ImageSegParcel(byte[] masks) {
        this.masks = masks;
    }
}
