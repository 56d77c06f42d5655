/*
 * Builds the restore folder path anew on each call from the external storage root; no folder is
 * created here.
 */
package com.dranemex.module.picrestore;

import android.os.Environment;

/**
 * The folder restored files are copied into (in the gallery's DCIM folder), which the history
 * screen lists.
 */
public class RestorePathProvider {

    private RestorePathProvider() {
    }

    public static String getRestorePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/PicRestore";
    }
}
