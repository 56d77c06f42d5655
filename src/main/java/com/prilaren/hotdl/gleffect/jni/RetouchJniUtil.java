package com.prilaren.hotdl.gleffect.jni;

import android.graphics.Bitmap;

public class RetouchJniUtil {

    static{
        // If the library is missing, the first use of this class fails with UnsatisfiedLinkError.
        System.loadLibrary("glea4j");
    }

    public static void inpaint(Bitmap bitmap, Bitmap mask, Bitmap out, Bitmap outMask) throws Exception{
        // Always uses this fixed limit; call inpaintPixmixScale directly to pass another.
        inpaintPixmixScale(bitmap, mask, out, outMask, 10 * 1000 * 1000);
    }

    public static native void init(int width, int height);

    public static native void inpaintPixmixScale(Bitmap bitmap, Bitmap mask, Bitmap out, Bitmap outMask, int limit) throws Exception;

    public static native void dispose();

}
