/*
 * Adds the editor picker's settings to the base config: grid columns, the import and camera tiles,
 * VIP and badge state, video and preview options, and a selection to restore. The grid adapter
 * reads the tile, badge, column and limit values at bind time. Only the tile and VIP fields have
 * setters here.
 */
package com.dranemex.imagepicker.bean.selectconfig;

import com.dranemex.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Select config of the editor picker: the leading import and camera tiles, VIP state, videos,
 * preview and the selection to restore.
 */
public class EditorSelectConfig extends BaseSelectConfig {
    private static final long serialVersionUID = 1L;

    private boolean showVipOrAds;
    /**
     * Four columns by default. The grid divides the screen width by this for the cell height, so
     * it must not be 0.
     */
    private int columnCount = 4;
    private boolean showCameraInAllMedia;
    private boolean showCamera;
    private boolean vip;
    /**
     * The badge shows by default. SafeBoxActivity turns it off for VIP users.
     */
    private boolean showVipIcon = true;
    private boolean showVideo;
    private boolean showImport;
    /**
     * Video preview and preview in general are on by default. They can only change through a
     * subclass or deserialization, as no setters are shown.
     */
    private boolean canPreviewVideo = true;
    private boolean preview = true;
    private boolean defaultOriginal;
    /**
     * Null unless filled some other way, since no setter is shown. Readers must allow for null.
     */
    private ArrayList<ImageItem> lastImageList;

    /** Whether the VIP page may offer a video ad. */
    public boolean isShowVipOrAds() {
        return showVipOrAds;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** When set, the camera tile shows in the all-media set only. */
    public boolean isShowCameraInAllMedia() {
        return showCameraInAllMedia;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /** Whether the import tile carries the VIP badge. */
    public boolean isShowVipIcon() {
        return showVipIcon;
    }

    public void setShowVipIcon(boolean showVipIcon) {
        this.showVipIcon = showVipIcon;
    }

    /** Videos are listed too (and the import tile imports videos). */
    public boolean isShowVideo() {
        return showVideo;
    }

    public boolean isShowImport() {
        return showImport;
    }

    public void setShowImport(boolean showImport) {
        this.showImport = showImport;
    }

    public boolean isCanPreviewVideo() {
        return canPreviewVideo;
    }

    public boolean isPreview() {
        return preview;
    }

    public boolean isDefaultOriginal() {
        return defaultOriginal;
    }

    public ArrayList<ImageItem> getLastImageList() {
        return lastImageList;
    }
}
