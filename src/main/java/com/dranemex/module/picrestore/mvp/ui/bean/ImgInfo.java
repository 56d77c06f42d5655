/*
 * Wraps one File fixed at construction, and the getter returns that same File object.
 */
package com.dranemex.module.picrestore.mvp.ui.bean;

import java.io.File;

/**
 * One restored file of the restore folder, as the history grid lists it.
 */
public class ImgInfo {
    private final File file;

    public ImgInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
