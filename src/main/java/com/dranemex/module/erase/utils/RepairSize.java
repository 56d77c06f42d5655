/*
 * Immutable width and height pair, produced by EditorStateFactory.createRepairSize and used by
 * EraseBitmapUtil.decodeBitmap as the exact size of the decoded bitmap.
 */
package com.dranemex.module.erase.utils;

/**
 * Size in pixels of the picture as the editor shows and edits it: the drawing view and the decoded
 * bitmap both have it, so a stroke's view coordinates are the bitmap's pixels.
 */
public class RepairSize {
    private final int width;
    private final int height;

    public RepairSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
