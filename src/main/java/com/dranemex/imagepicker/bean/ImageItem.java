/*
 * Holds one media file's path, uri, type, time, size and video length, and formats the date and
 * duration for display. Equality and hashing use only the path. A reloaded item therefore matches
 * an earlier one in contains, indexOf and as a set or map key.
 */
package com.dranemex.imagepicker.bean;

import android.net.Uri;

import com.dranemex.imagepicker.utils.TimeFormatUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

/**
 * One picture or video of the picker. Two items are equal when they name the same file path, so a
 * selection survives a reload of the media lists.
 */
public class ImageItem implements Serializable {
    /**
     * Fixed, so serialized items in intents and bundles stay readable as long as the fields match.
     */
    private static final long serialVersionUID = 1L;

    /** Absolute file path. */
    public String path;
    /** A content:// uri, or a file path, as text; null when only the path is known. */
    public String uriPath;
    /** For example "image/jpeg" or "video/mp4"; null when unknown. */
    public String mimeType;
    /** Last-modified time in epoch milliseconds. */
    public long time;
    /** Size in bytes. */
    public long size;
    /** Size for display, for example "1.5MB". */
    public String fileSize;
    /** Video length in milliseconds, 0 for pictures. */
    public long duration;
    /** Whether the item is to be delivered as the original file. */
    public boolean isOriginalImage;

    public void setPath(String path) {
        this.path = path;
    }

    public void setUriPath(String uriPath) {
        this.uriPath = uriPath;
    }

    /**
     * The uriPath when it holds a uri with a scheme, otherwise a file uri of the path (or of the
     * uriPath when no path is set).
     */
    public Uri getUri() {
        // Text with a scheme is parsed as it stands. A bare path is turned into a file uri below.
        if (uriPath != null && uriPath.contains("://")) {
            return Uri.parse(uriPath);
        }
        String filePath = path != null ? path : uriPath;
        // Returns null when neither path nor uriPath is set.
        return filePath == null ? null : Uri.fromFile(new File(filePath));
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    /** The date shown while the grid scrolls. */
    public String getTimeFormat() {
        return TimeFormatUtils.formatTime(time, "yyyy.MM.dd");
    }

    /** Video length as m:ss, or h:mm:ss from one hour up. */
    public String getDurationFormat() {
        // Integer seconds are used, so fractions are dropped. 65000ms gives "1:05" and 3725000ms
        // gives "1:02:05".
        long seconds = duration / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        // An item without a path equals only itself, even when its other fields match.
        return path != null && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        // Kept in line with equals: the path's hash, or the identity hash when there is no path.
        return path != null ? path.hashCode() : super.hashCode();
    }
}
