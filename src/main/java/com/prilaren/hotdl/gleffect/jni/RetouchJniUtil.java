package com.prilaren.hotdl.gleffect.jni;

import android.graphics.Bitmap;

public class RetouchJniUtil {

    /**
     * Whether libglea4j was loaded. Without it (a host with no such library) the native methods
     * stay unbound and must not be called.
     */
    public static final boolean LOADED;

    static{
        boolean loaded;
        try {
            System.loadLibrary("glea4j");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            loaded = false;
        }
        LOADED = loaded;
    }

    public static void inpaint(Bitmap bitmap, Bitmap mask, Bitmap out, Bitmap outMask) throws Exception{
        // Always uses this fixed limit; call inpaintPixmixScale directly to pass another.
        inpaintPixmixScale(bitmap, mask, out, outMask, 10 * 1000 * 1000);
    }

    public static native void init(int width, int height);

    public static native void inpaintPixmixScale(Bitmap bitmap, Bitmap mask, Bitmap out, Bitmap outMask, int limit) throws Exception;

    public static native void dispose();

}
