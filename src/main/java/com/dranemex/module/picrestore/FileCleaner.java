/*
 * Removes a scanned entry and reports whether it went: a path that AndroidDataUtil recognises as a
 * storage-access uri is deleted through a DocumentFile, and any other path through java.io.File.
 */
package com.dranemex.module.picrestore;

import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;

import java.io.File;

/**
 * Deletes a file or an (empty) folder the scans walk: a plain path with File.delete, a document
 * uri under Android/data through its DocumentFile.
 */
public class FileCleaner {

    private FileCleaner() {
    }

    public static boolean delete(PublicCompatFile file) {
        // A null entry is reported as not deleted.
        if (file == null) {
            return false;
        }
        String path = file.getAbsolutePath();
        if (AndroidDataUtil.isPathSAF_Uri(path)) {
            DocumentFile document = DocumentFile.fromSingleUri(CommonApplication.getAppContext(), Uri.parse(path));
            // Null from fromSingleUri counts as a failed delete.
            return document != null && document.delete();
        }
        // File.delete removes a folder only when it is empty and reports false otherwise.
        return new File(path).delete();
    }
}
