/*
 * Copies a list of picture items into the restore folder off the main thread, naming each copy
 * after its source and numbering it when the name is taken. startExport snapshots the list and
 * runs copy for each item on a worker, collecting one ExportItem per item whether the copy worked
 * or not. The completed copies are handed to the media scanner together, and the whole result list
 * goes to the listener through a main-looper Handler. The dialog is shown at the start when asked;
 * nothing here dismisses it.
 */
package com.dranemex.module.picrestore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dranemex.module.picrestore.mvp.ui.bean.PicItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Progress dialog of a restore: startExport copies each item's file, under its own name, into the
 * restore folder (RestorePathProvider) on a background thread, lets the gallery index the copies,
 * and reports one ExportItem per file to the listener on the main thread.
 */
public class ExportProgressDialog<T extends PicItem> extends ProgressDialog {

    /** Copy into the restore folder (the mode the restore screen sets). */
    public static final int MODE_RESTORE = 1;

    public interface OnExportListener<T> {
        /**
         * Called once per startExport on the main thread with every item's result, successful or
         * not, in input order.
         */
        void onExport(List<ExportItem<T>> items);
    }

    /**
     * The result of one file: the source path, whether the copy is complete, and the pixel size of
     * the copy (-1 when it is no decodable picture).
     */
    public static class ExportItem<T> {
        private final T item;
        private final String filePath;
        private final String targetPath;
        private final boolean complete;
        private final int width;
        private final int height;

        ExportItem(T item, String filePath, String targetPath, boolean complete, int width, int height) {
            this.item = item;
            this.filePath = filePath;
            this.targetPath = targetPath;
            this.complete = complete;
            this.width = width;
            this.height = height;
        }

        public T getItem() {
            return item;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getTargetPath() {
            return targetPath;
        }

        public boolean isComplete() {
            return complete;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final Activity activity;
    private final OnExportListener<T> listener;
    /**
     * Bound to the main looper so the listener can touch views after the background copy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** What startExport does with the files; MODE_RESTORE, the only mode, copies them. */
    private int mode = MODE_RESTORE;

    public ExportProgressDialog(Activity activity, OnExportListener<T> listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Copies the items' files; with showProgress the dialog is shown while it runs.
     */
    public void startExport(List<T> items, boolean showProgress) {
        // Skipped while the activity is finishing, so the dialog is not shown over a closing
        // screen; the copy still runs.
        if (showProgress && !activity.isFinishing()) {
            show();
        }
        // Copies the caller's list so later changes to it cannot reach the loop on the worker
        // thread.
        final List<T> toExport = new ArrayList<>(items);
        ThreadTaskUtil.executeNormalTask("ExportProgressDialog-startExport", new Runnable() {
            @Override
            public void run() {
                File dir = new File(RestorePathProvider.getRestorePath());
                // The result is not checked; if the folder cannot be made, each copy throws, is
                // caught in copy, and comes back incomplete.
                dir.mkdirs();
                List<ExportItem<T>> results = new ArrayList<>();
                List<String> copies = new ArrayList<>();
                for (T item : toExport) {
                    ExportItem<T> result = copy(item, dir);
                    results.add(result);
                    if (result.isComplete()) {
                        copies.add(result.getTargetPath());
                    }
                }
                // Only completed copies are scanned, and all in one call; when none completed the
                // scanner is not called.
                if (!copies.isEmpty()) {
                    MediaScannerConnection.scanFile(activity.getApplicationContext(), copies.toArray(new String[0]), null, null);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs even when every copy failed or the list was empty, so the listener
                        // always gets its answer.
                        listener.onExport(results);
                    }
                });
            }
        });
    }

    /**
     * Builds one ExportItem: the name comes from the uri's last segment when the item has a uri,
     * otherwise from the file path, and the stream is opened from the same source. Any IOException
     * or RuntimeException marks the copy as failed and removes the partial target.
     */
    private ExportItem<T> copy(T item, File dir) {
        String source = item.getFilePath();
        Uri uri = item.getImageUri();
        String name = uri != null ? uri.getLastPathSegment() : new File(source).getName();
        // Keeps only the text after the last slash, in case the uri segment still carries a path;
        // a plain name passes through unchanged because lastIndexOf gives -1 and the substring
        // starts at 0.
        name = name.substring(name.lastIndexOf('/') + 1);
        // Choosing a name not yet used keeps a second restore of the same file from overwriting
        // the first.
        File target = freeTarget(dir, name);
        boolean complete = false;
        try (InputStream in = uri != null ? activity.getContentResolver().openInputStream(uri)
                : new java.io.FileInputStream(source);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            // read returns -1 at end of stream, which ends the loop; each block is written with
            // its real length n, so a short last block copies no stale bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            complete = true;
        } catch (IOException | RuntimeException e) {
            Timber.tag(Logger.acan).d("ExportProgressDialog copy failed " + source + " " + e);
            // A failed copy leaves no partial file in the restore folder.
            target.delete();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads just the picture's width and height without loading its
        // pixels.
        options.inJustDecodeBounds = true;
        if (complete) {
            // A failed copy is not decoded, so its sizes stay as the fresh Options holds them.
            BitmapFactory.decodeFile(target.getAbsolutePath(), options);
        }
        return new ExportItem<>(item, source, target.getAbsolutePath(), complete, options.outWidth, options.outHeight);
    }

    /** name, or name(1), name(2)... when the folder already holds a file of that name. */
    private static File freeTarget(File dir, String name) {
        // Example: with a.jpg and a(1).jpg already present, the loop tries a(1).jpg and then
        // settles on a(2).jpg.
        File target = new File(dir, name);
        int dot = name.lastIndexOf('.');
        // A leading dot (dot == 0) is not taken as an extension start, so .nomedia becomes
        // .nomedia(1), not (1).nomedia.
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; target.exists(); i++) {
            target = new File(dir, base + "(" + i + ")" + extension);
        }
        return target;
    }
}
