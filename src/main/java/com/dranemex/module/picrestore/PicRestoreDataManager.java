/*
 * Scanner threads hand each found path to addFound, which adds it under the adapterData lock. The
 * main thread runs step in the meantime, and the scan ends in finishScan, reached either from the
 * scanner's end report posted to the main thread or from stopScan. Every scan takes a new id from
 * scanId, and any report with an older id is dropped, so reset or a new startScan can cut off a
 * scan that is still reporting. scanCallback may be null, and every notification checks it first.
 * Selection and filter calls come from the screen and go straight to adapterData.
 */
package com.dranemex.module.picrestore;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.documentfile.provider.DocumentFile;

import com.dranemex.module.picrestore.mvp.ui.bean.PicItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;

import java.io.File;
import java.util.List;

import timber.log.Timber;

/**
 * The scan engine and result model of the restore screen. startScan runs the scanner of the scan
 * mode (FileScanManager for 1 pictures and 4 videos, PicWxScanUtil for 2 and 5, PicQQScanUtil for
 * 3); each found file becomes a PicItem in adapterData, whose list the grid shows. While the scan
 * runs the new items are moved into that list on the main thread every STEP_MILLIS (onScanStep);
 * the end is reported once (onScanDataFinish). adapterData is also the selection store and the
 * lock the screen synchronizes on.
 */
public class PicRestoreDataManager {

    /**
     * onScanStep comes from step on the main thread and onScanDataFinish from finishScan. The
     * other three come from the selection, filter and delete calls below, on the thread of the
     * caller.
     */
    public interface ScanCallback {
        void onCheckDataChange();

        void onFilterFinish();

        void onAllCheckPassiveChange();

        void onScanStep();

        void onScanDataFinish();
    }

    /**
     * Gets the selected items in one call from queryPics, on the thread that called queryPics.
     */
    public interface ScanResultListener {
        void onScanResult(List<PicItem> pics);
    }

    /**
     * Delay between list refreshes during a scan; the first refresh also comes this long after
     * startScan.
     */
    private static final long STEP_MILLIS = 300;

    public final PicRestoreDataWrapper adapterData = new Store();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanCallback scanCallback;
    /**
     * Written on the main thread and read by scanner threads in addFound, hence volatile. It gates
     * both addFound and step.
     */
    private volatile boolean scanning;
    private volatile boolean loading;
    /** Numbers the scans: reports of a scan that was stopped or replaced are dropped. */
    private volatile int scanId;
    /**
     * 2 for the video modes 4 and 5, 1 otherwise. startScan sets it before its scanner starts, and
     * every PicItem that scan creates gets it.
     */
    private int itemType = 1;

    /**
     * Reposts itself every STEP_MILLIS only while scanning is true, so it ends on its own once
     * finishScan clears the flag, even if one run was already queued.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!scanning) {
                return;
            }
            adapterData.flushPending();
            if (scanCallback != null) {
                scanCallback.onScanStep();
            }
            handler.postDelayed(this, STEP_MILLIS);
        }
    };

    public void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    /** The listed items (the grid's list). */
    public List<PicItem> getPicItems() {
        return adapterData.getDataList();
    }

    /**
     * getLock and getSelectionManager return the same object as adapterData, so code that locks it
     * also keeps addFound and finishScan out while it holds the lock.
     */
    public PicRestoreDataWrapper getLock() {
        return adapterData;
    }

    public PicRestoreDataWrapper getSelectionManager() {
        return adapterData;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** True while a filter runs. */
    public boolean isLoading() {
        return loading;
    }

    public int getSelectedCount() {
        // The selected count comes from the store's getDeletedCount, as written.
        return adapterData.getDeletedCount();
    }

    public boolean isAllSelected() {
        return adapterData.isAllSelected();
    }

    public void toggleSelection(int position) {
        // Only onAllCheckPassiveChange fires here; unlike toggleSelectAll, onCheckDataChange is
        // not sent.
        adapterData.toggleItem(position);
        if (scanCallback != null) {
            scanCallback.onAllCheckPassiveChange();
        }
    }

    /** Selects every listed item, or clears the selection when all are selected. */
    public void toggleSelectAll() {
        // Example: with 10 items and 10 selected this calls setAllChecked(false); with 9 selected
        // it calls setAllChecked(true).
        adapterData.setAllChecked(!adapterData.isAllSelected());
        if (scanCallback != null) {
            scanCallback.onCheckDataChange();
            scanCallback.onAllCheckPassiveChange();
        }
    }

    /**
     * Starts the scanner of scanMode (1 pictures, 2 WeChat pictures, 3 QQ, 4 videos, 5 WeChat
     * videos); modes 4 and 5 list their files as videos.
     */
    public void startScan(Activity activity, int scanMode) {
        // The id is taken first and captured by the scanner callbacks below. Example: startScan
        // gives id 1, a later reset raises scanId to 2, and every report still tagged 1 is then
        // ignored.
        final int id = ++scanId;
        // Set before the scanner starts, because addFound drops every report while scanning is
        // false and the first files would otherwise be lost.
        scanning = true;
        itemType = scanMode == 4 || scanMode == 5 ? 2 : 1;
        Timber.tag(Logger.acan).d("PicRestoreDataManager startScan scanMode " + scanMode);
        // The first step runs STEP_MILLIS later on the main thread and keeps reposting itself
        // until finishScan.
        handler.postDelayed(step, STEP_MILLIS);
        // Modes 2 and 5 share PicWxScanUtil, which gets the mode to pick its folders, and mode 3
        // uses PicQQScanUtil. Modes 1, 4 and any other value go to FileScanManager, which is asked
        // for videos only in mode 4.
        if (scanMode == 2 || scanMode == 5) {
            PicWxScanUtil.getInstance().startScan(new PicWxScanUtil.ScanCallback() {
                @Override
                public void onFileFound(PublicCompatFile file) {
                    addFound(id, file.getAbsolutePath(), file.length());
                }

                @Override
                public void onFinished() {
                    sourceFinished(id);
                }
            }, scanMode);
        } else if (scanMode == 3) {
            PicQQScanUtil.getInstance().startScan(new PicQQScanUtil.ScanListener() {
                @Override
                public void onFileFound(PublicCompatFile file) {
                    addFound(id, file.getAbsolutePath(), file.length());
                }

                @Override
                public void onScanFinished() {
                    sourceFinished(id);
                }
            });
        } else {
            FileScanManager.getInstance().startScan(scanMode == 4, new FileScanManager.ScanCallback() {
                @Override
                public void onFileFound(File file) {
                    addFound(id, file.getAbsolutePath(), file.length());
                }

                @Override
                public void onFinished() {
                    sourceFinished(id);
                }
            });
        }
    }

    /** Called on the scanners' threads: a file not listed yet joins the items to come. */
    private void addFound(int id, String path, long size) {
        // The cheap checks come first, so a stopped or replaced scan does no file I/O for late
        // reports.
        if (id != scanId || !scanning) {
            return;
        }
        // Read outside the lock so the file-system call holds up no other thread; DocumentFile and
        // File both give 0 when the time is unknown or the file is gone.
        long modified = AndroidDataUtil.isPathSAF_Uri(path)
                ? DocumentFile.fromSingleUri(CommonApplication.getAppContext(), Uri.parse(path)).lastModified()
                : new File(path).lastModified();
        // The contains check and the add sit in one block, so two threads that report the same
        // path still create only one item.
        synchronized (adapterData) {
            if (!adapterData.containsPath(path)) {
                adapterData.addItem(new PicItem(path, size, modified, itemType));
            }
        }
    }

    /** The scanners may report their end more than once; the first report of the scan counts. */
    private void sourceFinished(int id) {
        // Posting to the main thread puts the end reports in order: the first passes the check and
        // finishScan clears scanning, so a second or stale report finds the flag false or an old
        // id and does nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (id == scanId && scanning) {
                    finishScan();
                }
            }
        });
    }

    private void finishScan() {
        // Cleared first, so addFound stops taking files and any step already queued returns
        // without a refresh.
        scanning = false;
        handler.removeCallbacks(step);
        // Under the lock the last pending files are moved in and the list is sorted once, so
        // onScanDataFinish sees the whole list in order.
        synchronized (adapterData) {
            adapterData.flushPending();
            adapterData.sortByModifiedTime();
        }
        if (scanCallback != null) {
            scanCallback.onScanDataFinish();
        }
    }

    /** Drops what the running scan still reports; the files found so far stay. */
    public void reset() {
        // Only the id changes: the scanners keep running and scanning stays as it is. Their
        // reports are then discarded by the id checks in addFound and sourceFinished, and no
        // refresh runs after removeCallbacks.
        scanId++;
        handler.removeCallbacks(step);
    }

    public void stopScan() {
        // The empty reason only shows up in the log line.
        stopScan("");
    }

    /** Stops the scanners; a running scan ends with the files found so far. */
    public void stopScan(String reason) {
        Timber.tag(Logger.acan).d("PicRestoreDataManager stopScan " + reason);
        // All three scanners are told to stop whichever one is running, so the caller does not
        // need to know the mode.
        FileScanManager.getInstance().stopScan();
        PicWxScanUtil.getInstance().cancel();
        PicQQScanUtil.getInstance().requestStop();
        // Here finishScan runs directly on the caller's thread; the stopped scanner's own end
        // report later finds scanning false and is ignored.
        if (scanning) {
            finishScan();
        }
    }

    /**
     * Lists the scanned items again by date (1 all, 2-4 within 1-3 years, 5 older), size (1 all,
     * 2 up to 500 KiB, 3 larger) and HD (only files over 500 KiB); the selection is cleared. It runs
     * on the UI thread, as the grid's list changes in place.
     */
    public void setFilter(int dateFilter, int sizeFilter, boolean hdOnly) {
        loading = true;
        // Runs synchronously, so loading is true only for the length of this call.
        adapterData.filterItems(dateFilter, sizeFilter, hdOnly);
        loading = false;
        if (scanCallback != null) {
            scanCallback.onFilterFinish();
            scanCallback.onAllCheckPassiveChange();
        }
    }

    /**
     * The store of the items. A delete (on the UI thread) is shown at once through
     * onCheckDataChange, before the grid lays out its changed list again.
     */
    private class Store extends PicRestoreDataWrapper {
        @Override
        public void deleteItem(PicItem item) {
            // super runs first, so onCheckDataChange sees the list without the item.
            super.deleteItem(item);
            dataChanged();
        }

        @Override
        public void deleteChecked() {
            super.deleteChecked();
            dataChanged();
        }
    }

    private void dataChanged() {
        if (scanCallback != null) {
            scanCallback.onCheckDataChange();
        }
    }

    /** Gives the selected items to the listener, at once. */
    public void queryPics(ScanResultListener listener) {
        // The listener runs before queryPics returns; nothing is queued.
        listener.onScanResult(adapterData.getSelectedItems());
    }
}
