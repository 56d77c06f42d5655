package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's template ad size (host SDK not served here): a width and height in
 * dp, or the full width and the ad's own height.
 */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
