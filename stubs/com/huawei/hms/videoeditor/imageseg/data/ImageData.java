package com.huawei.hms.videoeditor.imageseg.data;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * Stand-in for the video editor AI kit's input of its native segmentation engine: a frame (NV21 17
 * or the video format 41) with its size, rotation and source bitmap, and the call's options.
 */
public class ImageData {
    public final byte[] bytes;
    public final int width;
    public final int height;
    public final int rotation;
    public final int format;
    public final Bitmap bitmap;
    public final Point point;
    public final int segType;
    public final int blurDegree;
    public final boolean isVideo;

    private ImageData(byte[] bytes, int width, int height, int rotation, int format, Bitmap bitmap, Point point,
            int segType, int blurDegree, boolean isVideo) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.bitmap = bitmap;
        this.point = point;
        this.segType = segType;
        this.blurDegree = blurDegree;
        this.isVideo = isVideo;
    }

    public static ImageData createFromFrame(byte[] bytes, int width, int height, int rotation, int format,
            Bitmap bitmap, Point point, int segType, int blurDegree, boolean isVideo) {
        return new ImageData(bytes, width, height, rotation, format, bitmap, point, segType, blurDegree, isVideo);
    }
}
