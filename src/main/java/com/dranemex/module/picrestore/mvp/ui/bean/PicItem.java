/*
 * Keeps a scan result's path, size, date and kind, plus a mutable selected flag the screen
 * toggles. Width and height are read lazily from the file header on the first call to getWidth or
 * getHeight and then cached. Whether the path is a document uri decides both how bounds are read
 * and which field of the picker's ImageItem gets filled.
 */
package com.dranemex.module.picrestore.mvp.ui.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.picrestore.PicDetailDialog;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;

/**
 * One file found by a scan: a plain file path, or a document uri string for files under
 * Android/data reached through a folder grant. type is 1 for a photo, 2 for a video, 3 for audio.
 */
public class PicItem implements PicDetailDialog.PicImageSource {

    /**
     * Public and not final. getImageUri, getImageItem and the bounds read use its current value
     * each time, but width and height are not read again once cached.
     */
    public String path;
    private final long size;
    private final long dateAdded;
    private final int type;
    private boolean selected;
    /**
     * -2 means not read yet. readBounds replaces it with the decoder's result, which BitmapFactory
     * sets to -1 when the header cannot be read.
     */
    private int width = -2;
    private int height = -2;

    /**
     * dateAdded is the file's last modification time in milliseconds.
     */
    public PicItem(String path, long size, long dateAdded, int type) {
        this.path = path;
        this.size = size;
        this.dateAdded = dateAdded;
        this.type = type;
    }

    public String getFilePath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Bytes. */
    public long getSize() {
        return size;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    /** The date the preview shows in its title. */
    public long getDate() {
        return dateAdded;
    }

    public int getType() {
        return type;
    }

    /** Pixel width of a decodable picture file, -1 otherwise. */
    public int getWidth() {
        readBounds();
        return width;
    }

    public int getHeight() {
        readBounds();
        return height;
    }

    private void readBounds() {
        // Width alone marks the cache, since both fields are written together: once width leaves
        // -2, height is set too.
        if (width != -2) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes the decoder read only the header and allocate no pixels, so
        // this stays cheap even for large photos.
        options.inJustDecodeBounds = true;
        // Only plain paths go to decodeFile; for a document uri the decode is skipped, and the
        // Options' out fields are taken as they are.
        if (getImageUri() == null) {
            BitmapFactory.decodeFile(path, options);
        }
        width = options.outWidth;
        height = options.outHeight;
    }

    /** The document uri of a file under Android/data, null for a plain file. */
    public Uri getImageUri() {
        return AndroidDataUtil.isPathSAF_Uri(path) ? Uri.parse(path) : null;
    }

    /** The file as the picker's item (its uri opens a video in a player). */
    public ImageItem getImageItem() {
        // Fills only one of the two fields: setUriPath for a document uri, setPath for a plain
        // file.
        ImageItem item = new ImageItem();
        if (getImageUri() != null) {
            item.setUriPath(path);
        } else {
            item.setPath(path);
        }
        return item;
    }

    /**
     * Never supplies an in-memory bitmap: hasBitmap is always false and getBitmap always returns
     * null.
     */
    @Override
    public boolean hasBitmap() {
        return false;
    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }
}
