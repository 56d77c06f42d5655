package com.huawei.hms.videoeditor.ai.imageseg.common;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Stand-in for the video editor AI kit's frame of a segmentation call: a bitmap, or a video frame's
 * bytes with its size and rotation, and a point of interest.
 */
public class ImageSegFrameParcel {
    public Bitmap bitmap;
    public byte[] bytes;
    public int width;
    public int height;
    public int rotation;
    public Point point;
}
