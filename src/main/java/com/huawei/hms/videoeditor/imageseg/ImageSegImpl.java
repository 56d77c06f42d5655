/*
 * A singleton that runs portrait or head segmentation through a native library and returns one 480
 * by 480 byte mask per frame. The private constructor loads the library once. initialize stores
 * the context and the model folder, which defaults to the app's files directory, and returns -1 if
 * the library did not load. detect turns a bitmap or raw frame into image data, initializes the
 * native model on its first successful call, and then runs the cutout. detect reads the folder and
 * context set by initialize, so initialize must run first; destroy frees the native instance and
 * clears the flag so the next detect initializes again.
 */
package com.huawei.hms.videoeditor.imageseg;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.hms.videoeditor.ai.common.utils.ImageConvertUtils;
import com.huawei.hms.videoeditor.ai.common.utils.KeepOriginal;
import com.huawei.hms.videoeditor.utils.SmartLog;
import com.huawei.hms.videoeditor.ai.imageseg.common.IRemoteImageSegDelegate;
import com.huawei.hms.videoeditor.ai.imageseg.common.ImageSegFrameParcel;
import com.huawei.hms.videoeditor.ai.imageseg.common.ImageSegOptionsParcel;
import com.huawei.hms.videoeditor.ai.imageseg.common.ImageSegParcel;
import com.huawei.hms.videoeditor.ai.loader.IObjectWrapper;
import com.huawei.hms.videoeditor.ai.loader.utils.ObjectWrapper;
import com.huawei.hms.videoeditor.imageseg.data.ImageData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageSegImpl extends IRemoteImageSegDelegate.Stub {
    /**
     * Model file names joined to folderPath in detect; segPart 1 selects the head model, and any
     * other value selects the portrait model.
     */
    public static final String HEADSEG_MODE_NMAE = "headSeg_video.ms";

    public static final String PORTRAITSEG_MODE_NMAE = "PortraitSeg_video.ms";

    /**
     * Only this analyzerMode runs the native cutout; any other mode makes detect return an empty
     * list.
     */
    public static final int MODE_PORTRAIT_CUTOUT = 0;

    /**
     * Side of the square output mask, so each result holds 480 * 480 = 230400 bytes.
     */
    public static final int FIXED_SIZE = 480;

    /**
     * Overwritten by every detect call: true when the frame parcel carries no bitmap, false
     * otherwise.
     */
    public boolean isVideo;

    public static final String TAG = "ImageSeg_ImageSegImpl";

    private static final int MODEL_LEVEL = 1;

    /**
     * Key and value prefix that initialize writes into the caller's options bundle.
     */
    private static final String ML_SDK_VERSION =
        "com.huawei.hms.client.service.name:video-editor-ai";

    private static final String ML_SDK_VERSION_VALUE =
        "video-editor-ai-imageSeg:";

    private Context context = null;

    private String folderPath;
    private ImageSegJNI imagesegJNI = null;

    /**
     * Guards the one-time native initialize in detect; only destroy clears it.
     */
    private boolean isPortraitCutoutNitialized = false;

    /**
     * The holder class is initialized on the first getInstance call, so the constructor and its
     * library load run once, and the JVM's class-initialization locking makes that thread-safe.
     */
    private static final class Holder {
        private static ImageSegImpl sInstance = new ImageSegImpl();
    }

    public static ImageSegImpl getInstance() {
        return Holder.sInstance;
    }

    @Override
    @KeepOriginal
    public int destroy() throws RemoteException {
        // Calls the native destroy even if the model was never initialized, and returns its result
        // code unchanged.
        int destroyInstance = imagesegJNI.destroyInstance();
        isPortraitCutoutNitialized = false;
        SmartLog.i(TAG, "destroy...");
        return destroyInstance;
    }

    @Override
    @KeepOriginal
    public List<ImageSegParcel> detect(ImageSegFrameParcel frameParcel,
                                       ImageSegOptionsParcel bundle) throws RemoteException {
        SmartLog.d(TAG, "detect|Enter!");
        // A failed library load yields an empty list instead of an exception.
        if (!isLibraryLoaded) {
            return new ArrayList<>();
        }
        if (bundle == null) {
            SmartLog.e(TAG, "detect|options is null");
            throw new RemoteException("Argument:bundle must be mandatory");
        }

        if (frameParcel == null) {
            SmartLog.e(TAG, "detect|frame is null");
            throw new RemoteException("Argument:frame must be mandatory");
        }

        Bitmap bitmap = frameParcel.bitmap;
        ImageData imageData;
        // A frame without a bitmap is read from the parcel's raw bytes with its own rotation and
        // format code 41. A bitmap is converted to NV21 bytes and passed with rotation 0 and
        // format code 17.
        if (bitmap == null) {
            isVideo = true;
            imageData =
                ImageData.createFromFrame(frameParcel.bytes, frameParcel.width, frameParcel.height,
                    frameParcel.rotation, 41, bitmap, frameParcel.point,
                    bundle.segType, bundle.blurDegree, true);
            SmartLog.i(TAG, "detect|video input.");
        } else {
            isVideo = false;
            byte[] array = ImageConvertUtils.bitmapToNv21(bitmap, bitmap.getWidth(),
                bitmap.getHeight());
            imageData =
                ImageData.createFromFrame(array, bitmap.getWidth(), bitmap.getHeight(), 0,
                    17, frameParcel.bitmap, frameParcel.point, bundle.segType,
                    bundle.blurDegree, isVideo);
            SmartLog.i(TAG, "detect|image input.");
        }
        String portraitModelPath;
        String pathName1;
        int res = -1;
        final List<ImageSegParcel> segResultList = new ArrayList<>();
        // Output buffer that the native call fills: 480 * 480 = 230400 bytes.
        byte[] byteArr = new byte[FIXED_SIZE * FIXED_SIZE];
        portraitModelPath = folderPath + File.separator + PORTRAITSEG_MODE_NMAE;
        // For example, segPart 1 gives "<folder>/headSeg_video.ms", and segPart 0 gives
        // "<folder>/PortraitSeg_video.ms".
        pathName1 = bundle.segPart == 1 ? (folderPath + File.separator + HEADSEG_MODE_NMAE) : portraitModelPath;

        if (bundle.analyzerMode == MODE_PORTRAIT_CUTOUT) {
            try {
                // The model path is used only at the first successful initialization. A later
                // segPart change has no effect until destroy resets the flag.
                if (!isPortraitCutoutNitialized) {
                    // The flag is set only after initialize returns 0, so an initialize that throws
                    // or returns nonzero is retried on the next call.
                    long ts = System.currentTimeMillis();
                    SmartLog.d(TAG, "imagesegJNI.initialize pathName1: " + pathName1);
                    res = imagesegJNI.initialize(this.context, imageData, pathName1, "", "");
                    SmartLog.i(TAG, "model initialize result:" + res + "；time cost:"
                        + (System.currentTimeMillis() - ts));
                    if (res != 0) {
                        return new ArrayList<>();
                    }
                    isPortraitCutoutNitialized = true;
                }
            } catch (Exception ex) {
                SmartLog.e(TAG, "Initialize failed "+ ex.getMessage());
                // The flag stays false here, so the next call retries initialization.
                return new ArrayList<>();
            }
            Long startTime = System.currentTimeMillis();

            // do portraitCutoutDetect
            res = imagesegJNI.portraitCutoutDetect(imageData, byteArr);
            SmartLog.i("ImageSeg_ImageSegImpl",
                "MODE_PORTRAIT_CUTOUT time cal:" + (System.currentTimeMillis() - startTime) + "ms");
        }
        // res is still -1 here when analyzerMode is not the cutout mode.
        SmartLog.e(TAG, "detect result: " + res);

        if (bundle.analyzerMode == MODE_PORTRAIT_CUTOUT) {
            if (res == 0) {
                // Copying the full range keeps the length at 230400 and gives the parcel its own
                // array.
                byteArr = Arrays.copyOfRange(byteArr, 0, FIXED_SIZE * FIXED_SIZE);
                segResultList.add(new ImageSegParcel(byteArr));
            } else {
                SmartLog.e(TAG, "detect|failed! the result is: " + res);
            }
        }
        // The list is empty when the mode differs or the native detect returned nonzero, and
        // otherwise holds exactly one mask.
        return segResultList;

    }

    @Override
    @KeepOriginal
    public int initialize(IObjectWrapper iObjectWrapper,
        ImageSegOptionsParcel imageSegOptionsParcel) throws RemoteException {
        // The context is unwrapped from the binder wrapper and later passed to the native
        // initialize in detect.
        context = (Context) ObjectWrapper.unwrap(iObjectWrapper);
        Bundle bundle = imageSegOptionsParcel.bundle;
        // Stamps the version string into the caller's bundle only when it has one; a null bundle
        // is skipped.
        if (bundle != null) {
            bundle.putString(ML_SDK_VERSION, ML_SDK_VERSION_VALUE + "1.7.0.300");
        }
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the app's files
        // directory.
        if (TextUtils.isEmpty(imageSegOptionsParcel.folderPath)) {
            folderPath = context.getFilesDir().getAbsolutePath();
        } else {
            folderPath = imageSegOptionsParcel.folderPath;
        }
        // The context and folder are stored even when this returns -1, but detect will still
        // return empty lists.
        if (!isLibraryLoaded) {
            return -1;
        }
        SmartLog.i(TAG, "initialize|[huawei_module_videoeditor_imageseg]|[10700300]");
        return 0;
    }

    /**
     * The field initializer runs before the constructor body, so the value set by loadLibrary is
     * the one kept.
     */
    private boolean isLibraryLoaded = false;

    private ImageSegImpl() {
        imagesegJNI = new ImageSegJNI();
        isLibraryLoaded = imagesegJNI.loadLibrary();
    }

    @Override
    public int getModelLevel() throws RuntimeException {
        return MODEL_LEVEL;
    }
}
