/*
 * Walks external storage depth-first on a background thread and reports each matching file through
 * the callback as it is found, then calls onFinished once. A single shared instance holds a
 * volatile stop flag: stopScan sets it, any running walk checks it before each entry, and
 * startScan clears it again. Callbacks arrive on the worker thread, not the main thread.
 */
package com.dranemex.module.picrestore;

import android.os.Environment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;

import java.io.File;
import java.util.Locale;

/**
 * Scans shared storage for pictures (scan mode 1) or videos (scan mode 4) on a background thread:
 * every file of at least 10 KiB with a picture or video extension, in any folder but the restore
 * folder; .nomedia files are skipped. stopScan ends the walk at its next file.
 */
public class FileScanManager {

    public interface ScanCallback {
        void onFileFound(File file);

        void onFinished();
    }

    private static final String[] PICTURE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic"};
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".mov", ".avi", ".webm"};

    private static FileScanManager instance;
    /**
     * Volatile so the walk on the worker thread sees a stop set from another thread.
     */
    private volatile boolean stopped;

    private FileScanManager() {
    }

    public static synchronized FileScanManager getInstance() {
        if (instance == null) {
            instance = new FileScanManager();
        }
        return instance;
    }

    /**
     * Walks shared storage for videos when video is true, for pictures otherwise; onFinished
     * comes once, after the walk or after a stop.
     */
    public void startScan(boolean video, ScanCallback callback) {
        // Cleared here, so a stopScan made before this start has no effect, and since the flag is
        // shared, stopScan ends every walk still running.
        stopped = false;
        final String[] extensions = video ? VIDEO_EXTENSIONS : PICTURE_EXTENSIONS;
        // Excluded so that files already restored are not found again as candidates.
        final File restoreDir = new File(RestorePathProvider.getRestorePath());
        ThreadTaskUtil.executeNormalTask("FileScanManager-startScan", new Runnable() {
            @Override
            public void run() {
                scanDirectory(Environment.getExternalStorageDirectory(), extensions, restoreDir, callback);
                // Called after a stop as well, because scanDirectory simply returns early.
                callback.onFinished();
            }
        });
    }

    private void scanDirectory(File dir, String[] extensions, File restoreDir, ScanCallback callback) {
        // listFiles gives null for a folder that cannot be read or is not a directory, which ends
        // this branch quietly.
        File[] files = dir.listFiles();
        // File.equals compares paths, so the restore folder is skipped only when its path matches
        // this one exactly.
        if (files == null || dir.equals(restoreDir)) {
            return;
        }
        for (File file : files) {
            if (stopped) {
                return;
            }
            if (file.isDirectory()) {
                scanDirectory(file, extensions, restoreDir, callback);
            } else if (!".nomedia".equals(file.getName()) && file.length() >= 10 * 1024 && hasExtension(file, extensions)) {
                callback.onFileFound(file);
            }
        }
    }

    private static boolean hasExtension(File file, String[] extensions) {
        // Lower-casing first lets IMG.JPG match .jpg; Locale.ROOT keeps the result independent of
        // the device language.
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public void stopScan() {
        stopped = true;
    }
}
