/*
 * Carries one file path and writes it into a Parcel, so the object can travel inside an Intent or
 * a Bundle.
 */
package com.huawei.hms.videoeditor.ui.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked media file, as the media picker hands it back (a list under "select_result").
 */
public class MediaData implements Parcelable {
    private final String path;

    public MediaData(String path) {
        this.path = path;
    }

    /**
     * Reads the path back with readString, in the same order that writeToParcel wrote it; the two
     * must change together.
     */
    protected MediaData(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel in) {
            return new MediaData(in);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };
}
