package com.huawei.hms.videoeditor.ai.imageseg.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.videoeditor.ai.loader.IObjectWrapper;

import java.util.List;

/**
 * Stand-in for the video editor AI kit's image-segmentation binder interface (the kit is not
 * served): what a segmentation delegate answers; Stub is the local binder an implementation
 * extends.
 */
public interface IRemoteImageSegDelegate extends IInterface {

    int destroy() throws RemoteException;

    List<ImageSegParcel> detect(ImageSegFrameParcel frame, ImageSegOptionsParcel options) throws RemoteException;

    int initialize(IObjectWrapper context, ImageSegOptionsParcel options) throws RemoteException;

    int getModelLevel() throws RemoteException;

    abstract class Stub extends Binder implements IRemoteImageSegDelegate {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
