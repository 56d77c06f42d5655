/*
 * Finds files in fixed directories under external storage, grouped by numeric scan type, and
 * reports them through a callback. startScan builds per-type path lists, expanding templates with
 * each 32-character directory name it finds, then starts one background task per type through
 * scanType. Each task walks its paths with scanDirectory and handleFile, which filters by type and
 * may delete some files. A shared pendingTasks counter, counted down in decrementPending, decides
 * which task sends the completion notice. scanGeneration, stored per worker thread, lets a newer
 * startScan make older tasks stop, and cancel and a 20 second limit are polled between files.
 */
package com.dranemex.module.picrestore;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxAndQqScanPathInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PicWxScanUtil {

    /**
     * Set by cancel and cleared by startScan; isCancelled honours it on every thread, whatever the
     * generation.
     */
    private boolean cancelled = false;
    /**
     * Reset by each startScan; isTimeout measures elapsed time from it.
     */
    private long startTime;
    private long lastActiveTime = 0;
    private static PicWxScanUtil instance;
    /**
     * Milliseconds since startTime, refreshed by isTimeout and cancel.
     */
    private long elapsed;
    /**
     * Per-type path lists rebuilt by startScan. Each scanType task removes entries from its own
     * list as it handles them, so only paths that did not exist stay behind.
     */
    HashMap<Integer, List<WxAndQqScanPathInfo>> pathsByType = new HashMap<>();
    /**
     * Type tasks still running for the current generation; set to pathsByType.size() before tasks
     * start and counted down in decrementPending.
     */
    private int pendingTasks = 0;
    /**
     * Incremented once per startScan; tasks started under an older value count as cancelled and no
     * longer change pendingTasks.
     */
    private volatile int scanGeneration = 0;
    /**
     * Generation the current worker thread's task was started with, so isCancelled on that thread
     * can compare it with scanGeneration.
     */
    private final ThreadLocal<Integer> taskGeneration = new ThreadLocal<>();

    private PicWxScanUtil() {
    }

    /**
     * Returns true only to the call that brings the count to zero in the current generation; calls
     * from an older generation change nothing. Example: with pendingTasks 3, three calls leave 2,
     * 1 and 0, and only the third returns true.
     */
    private synchronized boolean decrementPending(int generation) {
        if (generation != scanGeneration) {
            return false;
        }
        pendingTasks--;
        if (pendingTasks <= 0) {
            pendingTasks = 0;
            return true;
        }
        return false;
    }


    /**
     * Gets each file that passes handleFile's rule for its type. onFinished arrives when a type
     * ends, when a walk stops on cancel or timeout, or when startScan has nothing to scan, so it
     * can come more than once per scan.
     */
    public interface ScanCallback {
        void onFileFound(PublicCompatFile file);

        void onFinished();
    }

    /**
     * Also broadcasts the finished type under "clean_data", so listeners hear of it even when
     * callback is null.
     */
    private void notifyTypeFinished(ScanCallback callback, int type) {
        Logger.exi(Logger.ZYTAG, "PicWxScanUtil-dealOnOneTypeScanFinish-440-", type);
        if (callback != null) {
            timber.log.Timber.tag("vincent4").d("PicWxScanUtil  dealOnOneTypeScanFinish  1111 : " + type);
            callback.onFinished();
        }
        CommonApplication.getAppContext().sendBroadcast(new Intent().setAction("wx_refresh_action").putExtra("clean_data", type));
    }

    /**
     * 处理文件, 判断文件类型
     */
    private void handleFile(ScanCallback callback, PublicCompatFile file, int scanType) {
        // Every type first ignores .nomedia markers, files under 10 * 1024 = 10240 bytes and files
        // that no longer exist; scanType then picks the rule, and types other than 1 to 5 and 7
        // report nothing.
        Logger.exi("vincent", "PicWxScanUtil  dealWxFile  file : ", file.getPath() + " scanType ", scanType);
        if (".nomedia".equals(file.getName())) {
            return;
        }
        if (file.length() < 10 * 1024) {
            return;
        }
        if (!file.exists()) {
            return;
        }

        switch (scanType) {
            case 1:
                if (callback != null) {
                    callback.onFileFound(file);
                }
                return;

            case 2:
                if (file.getName() == null) {
                    return;
                }

                // Names with these markers are deleted instead of reported.
                if (file.getName().contains("snstblur_src_") ||
                        file.getName().contains("sznstblur_src") ||
                        file.getName().contains("sight_")
                ) {
                    FileCleaner.delete(file);
                    return;
                }


                // A snst_ file is skipped when the same path with snsu_ or snsb_ exists, and a
                // snsu_ file when a snsb_ one exists; e.g. /d/snst_12 is skipped if /d/snsu_12
                // exists. replace changes every match in the absolute path, directory names too.
                if (file.getName().contains("snst_")) {
                    if (new File(file.getAbsolutePath().replace("snst_", "snsu_")).exists()) {
                        return;
                    }
                    if (new File(file.getAbsolutePath().replace("snst_", "snsb_")).exists()) {
                        return;
                    }
                } else if (file.getName().contains("snsu_")) {

                    if (new File(file.getAbsolutePath().replace("snsu_", "snsb_")).exists()) {
                        return;
                    }
                }


                if (file.length() < 10 * 1024) {
                    return;
                }

                if (callback != null) {
                    callback.onFileFound(file);
                }
                return;

            case 3:
                // _hevc files are deleted, .mp4 files skipped, and .jpg or .png files reported at
                // once.
                if (file.getName().endsWith("_hevc")) {
                    FileCleaner.delete(file);
                    return;
                }

                if (file.length() < 10 * 1024) {
                    return;
                }

                if (file.getName().endsWith(".mp4")) {
                    return;
                }


                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                    if (callback != null) {
                        callback.onFileFound(file);
                    }
                    return;
                }


                // For th_…hd the suffix and th_ are stripped: /x/th_abchd becomes /x/abc, and the
                // file is skipped if /x/abc.jpg or /x/abc.png exists.
                if (file.getName().startsWith("th_") && file.getName().endsWith("hd")) {
                    String substring = file.getAbsolutePath().substring(0, file.getAbsolutePath().length() - "hd".length());
                    substring = substring.replace("th_", "");
                    if (new File(substring + ".jpg").exists() || new File(substring + ".png").exists()) {
                        return;
                    }
                } else {
                    // Other files are skipped if an hd sibling exists (/x/th_abc with /x/th_abchd)
                    // or if the th_-free path with .jpg or .png exists.
                    if (new File(file.getAbsolutePath() + "hd").exists()) {
                        return;
                    }

                    String fileName = file.getAbsolutePath().replace("th_", "");
                    if (new File(fileName + ".jpg").exists() || new File(fileName + ".png").exists()) {
                        return;
                    }
                }

                if (callback != null) {
                    callback.onFileFound(file);
                }

                return;

            case 4:
                if (file.length() < 10 * 1024) {
                    return;
                }

                // Paths containing download/appbrand are left out; only .mp4 files are reported.
                if (file.getAbsolutePath().contains("download/appbrand")) {
                    return;
                }

                if (file.getName().endsWith(".mp4")) {
                    if (callback != null) {
                        callback.onFileFound(file);
                    }
                }
                return;

            case 5:
                // Only .jpg files are reported.
                if (file.getName().endsWith(".jpg")) {
                    if (callback != null) {
                        callback.onFileFound(file);
                    }
                } else {
                    return;
                }
                return;

            // Reports every file that passed the shared checks, as type 1 does.
            case 7:
                if (callback != null) {
                    callback.onFileFound(file);
                }
                return;
        }
    }

    /**
     * Created on the first call and shared afterwards; a second startScan supersedes the first
     * through scanGeneration.
     */
    public static PicWxScanUtil getInstance() {
        if (instance == null) {
            instance = new PicWxScanUtil();
        }
        return instance;
    }

    private void scanType(ScanCallback callback, int type, List<WxAndQqScanPathInfo> paths) {
        timber.log.Timber.tag("vincent").d("PicWxScanUtil  run  startScanAllOneType  262 : " + type);
        // Read on the caller's thread and stored in taskGeneration inside the task, so a later
        // startScan makes this task's isCancelled true.
        final int generation = scanGeneration;
        ThreadTaskUtil.executeNormalTask("-WxAndQqScanPathInfo-startScanAllOneType-468--", new Runnable() {
            @Override
            public void run() {
                taskGeneration.set(generation);
                try {
                    // A null or empty list still counts down pendingTasks in the else branch, so
                    // the overall completion can fire.
                    if (paths != null && paths.size() > 0) { //非0
                        for (int i = 0; i < paths.size(); i++) {
                            if (paths.get(i) == null) { //空跳过
                                continue;
                            }

                            PublicCompatFile listFile;
                            // Entries may be SAF content URIs or plain paths, and each is wrapped
                            // to match.
                            if (AndroidDataUtil.isPathSAF_Uri(paths.get(i).getFilePath())) {
                                listFile = new PublicCompatFile(Uri.parse(paths.get(i).getFilePath()));
                            } else {
                                listFile = new PublicCompatFile(paths.get(i).getFilePath());
                            }

                            timber.log.Timber.tag("vincent").d("PicWxScanUtil  run  startScanAllOneType listFile : " + listFile.getName());
                            if (listFile.exists()) {

                                // Polled between paths; on cancel or timeout the task notifies and
                                // returns without counting down pendingTasks.
                                if (isCancelled() || isTimeout()) {
                                    timber.log.Timber.tag("vincent4").d("PicWxScanUtil  dealOnOneTypeScanFinish  2222 : ");
                                    notifyTypeFinished(callback, type);
                                    return;
                                }

                                if (listFile.isDirectory()) {
                                    scanDirectory(callback, listFile, type);
                                } else {
                                    handleFile(callback, listFile, type);
                                }

                                // Stepping i back after removal keeps the next entry at the same
                                // index: after removing index 0, i becomes -1 and the loop raises
                                // it to 0.
                                try {
                                    paths.remove(i);
                                    i--;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }


                        }

                        timber.log.Timber.tag("vincent4").d("PicWxScanUtil  run 当前还有多少分类列表  : " + pendingTasks + " 当前分类  " + type);
                        if (decrementPending(generation)) {
                            timber.log.Timber.tag("vincent4").d("PicWxScanUtil  dealOnOneTypeScanFinish  3333 : ");
                            notifyTypeFinished(callback, type);
                        }
                        // A stop hit inside a directory walk also notifies here, on top of any
                        // notice just above.
                        if (isCancelled() || isTimeout()) {
                            timber.log.Timber.tag("vincent4").d("PicWxScanUtil  dealOnOneTypeScanFinish  444 : ");
                            notifyTypeFinished(callback, type);
                            return;
                        }

                    } else {
                        timber.log.Timber.tag("vincent4").d("PicWxScanUtil  run 当前列表为空  : " + pendingTasks + " 当前分类  " + type);
                        if (decrementPending(generation)) {
                            timber.log.Timber.tag("vincent4").d("PicWxScanUtil  dealOnOneTypeScanFinish  555 : ");
                            notifyTypeFinished(callback, type);
                        }
                    }
                } catch (Exception e) {
                    // An exception still counts the task down so the other tasks can finish the
                    // scan.
                    timber.log.Timber.tag("vincent4").d("PicWxScanUtil  run  startScanAllOneType : " + e.getMessage());
                    if (decrementPending(generation)) {
                        timber.log.Timber.tag("vincent4").d("PicWxScanUtil  dealOnOneTypeScanFinish  6666 : ");
                        notifyTypeFinished(callback, type);
                    }
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 扫描目录
     */
    private void scanDirectory(ScanCallback callback, PublicCompatFile dir, int scanType) {
        // Walks dir recursively with the same scanType; a null listing ends the walk of that
        // directory.
        timber.log.Timber.tag("vincent").d("PicWxScanUtil  wxFileScan  dir : " + dir.getName());

        PublicCompatFile[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        try {
            // A directory whose only entry is .nomedia is deleted along with that file and not
            // walked.
            if (files.length == 1 && ".nomedia".equalsIgnoreCase(files[0].getName())) {
                FileCleaner.delete(files[0]);
                FileCleaner.delete(dir);
                return;
            }
        } catch (Exception e) {
            Logger.exi(Logger.ZYTAG, "PicWxDataUtil.--wxFileScan ---- ", e);
        }

        for (PublicCompatFile file : files) {
            // Polled before each entry; stopping here calls onFinished without the broadcast, and
            // the recursion unwinds to scanType.
            if (isCancelled() || isTimeout()) {
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }

            if (file == null) {
                continue;
            }

            if (file.isDirectory()) {
                scanDirectory(callback, file, scanType);
            } else {
                handleFile(callback, file, scanType);
            }
        }
    }

    public boolean isTimeout() {
        // True once more than 20 * 1000 = 20000 ms have passed since the last startScan.
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 20 * 1000) {
            lastActiveTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public boolean isCancelled() {
        // A thread with no stored generation (null) stops only on the cancelled flag; worker
        // threads also stop once scanGeneration has moved on.
        Integer generation = taskGeneration.get();
        return cancelled || (generation != null && generation != scanGeneration);
    }

    public void startScan(ScanCallback callback, int type) {
        // State is reset and the generation raised first, so tasks of an earlier scan stop and
        // leave pendingTasks alone.
        startTime = System.currentTimeMillis();
        synchronized (this) {
            scanGeneration++;
        }
        cancelled = false;
        List<String> pathListMd5 = new ArrayList<>();
        pendingTasks = 0;
        pathsByType.clear();

        final PublicCompatFile microMsgPath = new PublicCompatFile(Environment.getExternalStorageDirectory() + "/Tencent/MicroMsg");
        final PublicCompatFile newMicroMsgPath = new PublicCompatFile(Environment.getExternalStorageDirectory() + "/android/data/com.tencent.mm/micromsg");
        final PublicCompatFile newMicroMsgPath2 = new PublicCompatFile(Environment.getExternalStorageDirectory() + "/android/data/com.tencent.mm");
        // If neither root exists, onFinished is called at once and nothing is scanned.
        if (!microMsgPath.exists() && !newMicroMsgPath2.exists()) {
            if (callback != null) {
                callback.onFinished();
            }
            Logger.exi(Logger.ZYTAG, "WxAndQqScanPathInfo---run --微信文件夹不存在-- ");
            return;
        }

        // Collects child names of exactly 32 characters from both roots; a name found in both is
        // kept once.
        PublicCompatFile[] microMsgFiles = microMsgPath.listFiles();
        if (microMsgFiles != null) {
            for (int i = 0; i < microMsgFiles.length; i++) {
                if (microMsgFiles[i].getName().length() == 32) {
                    pathListMd5.add(microMsgFiles[i].getName());
                }
            }
        }

        if (newMicroMsgPath.exists()) {
            PublicCompatFile[] micromsgFiles2 = newMicroMsgPath.listFiles();
            if (micromsgFiles2 != null) {
                for (int i = 0; i < micromsgFiles2.length; i++) {
                    if (micromsgFiles2[i].getName().length() == 32) {
                        boolean isOne = false;
                        if (pathListMd5.size() > 0) {
                            for (int t = 0; t < pathListMd5.size(); t++) {
                                if (pathListMd5.get(t) != null) {
                                    if (pathListMd5.get(t).equals(micromsgFiles2[i].getName())) {
                                        isOne = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!isOne) {
                            pathListMd5.add(micromsgFiles2[i].getName());
                        }
                    }
                }
            }
        }

        // A path containing "ssssss" gets one copy per collected name, appended to the list: with
        // names a and b, /p/ssssss/img gives /p/a/img and /p/b/img. With no names the path is kept
        // unchanged.
        List<WxAndQqScanPathInfo> newPath = ScanPathRepository.getScanPaths(type);
        for (int i = 0; i < newPath.size(); i++) {
            if (newPath.get(i).getFilePath().contains("ssssss")) {
                if (pathListMd5.size() > 0) {
                    for (String path : pathListMd5) {
                        String face = newPath.get(i).getFilePath().replace("ssssss", path);
                        newPath.add(new WxAndQqScanPathInfo(newPath.get(i).getType(), face));
                    }
                    newPath.remove(i);
                    i--;
                }
            }
        }

        if (newPath.size() > 0) {
            // Groups by type: take the first entry, pull out every later entry of the same type,
            // and repeat until the list is empty.
            List<List<WxAndQqScanPathInfo>> groupedList = new ArrayList<>();
            while (newPath.size() > 0) {
                List<WxAndQqScanPathInfo> group = new ArrayList<>();
                group.add(newPath.get(0));
                newPath.remove(0);
                if (newPath.size() > 0) {
                    for (int i = 0; i < newPath.size(); i++) {
                        if (newPath.get(i).getType() == group.get(0).getType()) {
                            group.add(newPath.get(i));
                            newPath.remove(i);
                            i--;
                        }
                    }
                }
                groupedList.add(group);
            }

            if (groupedList.size() > 0) {
                while (groupedList.size() > 0) {
                    List<WxAndQqScanPathInfo> group = groupedList.get(0);
                    List<WxAndQqScanPathInfo> groupSend = new ArrayList<>();
                    groupedList.remove(0);
                    for (WxAndQqScanPathInfo wx1 : group) {
                        // Each path is resolved under external storage and its children become
                        // absolute-path entries; if none yields a child, the first path is kept so
                        // the type still gets a task.
                        PublicCompatFile faceS = new PublicCompatFile(Environment.getExternalStorageDirectory() + wx1.getFilePath());
                        if (faceS.exists()) {
                            PublicCompatFile[] microsgList = faceS.listFiles();
                            if (microsgList != null) {
                                for (PublicCompatFile atp : microsgList) {
                                    groupSend.add(new WxAndQqScanPathInfo(wx1.getType(), atp.getAbsolutePath()));
                                }
                            }
                        }
                    }

                    if (groupSend.size() == 0) {
                        groupSend.add(group.get(0));
                    }
                    // Keyed by type, so each type gets one list and one task.
                    pathsByType.put(groupSend.get(0).getType(), groupSend);
                }

                // Set before any task starts, so an early task cannot reach zero too soon.
                pendingTasks = pathsByType.size();

                for (int type2 : pathsByType.keySet()) {
                    timber.log.Timber.tag("vincent").d("PicWxScanUtil  startScanAllOneType   : ");
                    scanType(callback, type2, pathsByType.get(type2));
                }
            }

        } else {

            // No paths exist for this type; onFinished is called without the broadcast.
            Logger.exi(Logger.ZYTAG, "WxAndQqScanPathInfo---run --pathList列表null-- ");
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    public void cancel() {
        // Only raises the flag; running tasks see it at their next poll and then notify.
        cancelled = true;
        lastActiveTime = System.currentTimeMillis();
        elapsed = System.currentTimeMillis() - startTime;
    }
}
