/*
 * Finds numeric account folders under two QQ storage roots and expands the configured scan paths
 * once for each account. It then groups the paths by type and scans each type group on its own
 * background task. Each task walks its directories recursively and passes files that clear a
 * per-type filter to the ScanListener. A pending counter, guarded by a generation number, lets the
 * task that finishes last report the end of the scan and send a refresh broadcast. requestStop
 * sets a flag that the tasks check between entries, and each startScan clears that flag again.
 */
package com.dranemex.module.picrestore;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PublicCompatFile;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.WxAndQqScanPathInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class PicQQScanUtil {

    /**
     * Lazily created singleton; getInstance creates it without any locking.
     */
    private static PicQQScanUtil instance;
    private long startTime;
    private long elapsedTime;
    private boolean stopRequested = false;
    private long stopTime = 0;
    /**
     * Per-type path lists built by startScan, keyed by scan type. Each background task removes
     * entries from its own list as it handles them.
     */
    HashMap<Integer, List<WxAndQqScanPathInfo>> pathsByType = new HashMap<>();
    private int pendingTypeCount = 0; // 记录未完成的扫描任务数
    /**
     * Incremented by every startScan. Tasks capture it when they are queued, so a task left over
     * from an earlier scan cannot decrement the counter of a newer one.
     */
    private volatile int scanGeneration = 0;

    private PicQQScanUtil() {}

    /**
     * Returns true only for the call that brings the counter to zero in the current generation.
     * For example, with three type groups, the third matching call returns true. A stale
     * generation short-circuits before the decrement and leaves the count unchanged. The method is
     * synchronized so that concurrent tasks do not lose decrements.
     */
    private synchronized boolean decrementPendingTypeCount(int generation) {
        return generation == scanGeneration && --pendingTypeCount <= 0;
    }

    public static PicQQScanUtil getInstance() {
        if (instance == null) {
            instance = new PicQQScanUtil();
        }
        return instance;
    }

    public interface ScanListener {
        void onFileFound(PublicCompatFile file);

        void onScanFinished();
    }

    /**
     * 通知扫描结束并发送刷新广播
     */
    private void notifyOneTypeScanFinished(ScanListener listener, int scanType) {
        Logger.exi(Logger.ZYTAG, "PicQQScanUtil-dealOnOneTypeScanFinish-440-" , scanType);
        if (listener != null) {
            timber.log.Timber.tag("vincent4").d("PicQQScanUtil  dealOnOneTypeScanFinish  1111 : " + scanType);
            listener.onScanFinished();
        }
        // 发送刷新广播
        CommonApplication.getAppContext().sendBroadcast(new Intent().setAction("wx_refresh_action").putExtra("clean_data", scanType));
    }

    /**
     * Applies the per-type filter to one file and reports it through onFileFound. For every type,
     * .nomedia files, files under 10240 bytes and files that no longer exist are dropped. An
     * unknown type reports nothing.
     */
    private void dealWxFile(ScanListener listener, PublicCompatFile file, int type) {
        timber.log.Timber.tag("vincent3").d("PicQQScanUtil  dealWxFile  file : " + file.getPath());
        timber.log.Timber.tag("vincent3").d("PicQQScanUtil  dealWxFile  scanType : " + type);
        if (!".nomedia".equals(file.getName())) {
            if (file.length() < 10240) {
                return;
            }
            if (!file.exists()) return;
            // Lower-casing makes the suffix and folder checks case-insensitive, so "IMG.JPG"
            // matches "jpg".
            String path = file.getAbsolutePath().toLowerCase();
            switch (type) {
                case 104:
                    // For 104, a file under the tencent_sdk_download cache is kept only if it ends
                    // in "thm", or ends in ".tmp" but not ".mp4.tmp". So "a.tmp" is kept, while
                    // "a.mp4.tmp" and "a.jpg" are dropped. Files outside that cache always pass.
                    if ((path.contains("cache/tencent_sdk_download") || path.contains("cache%2tencent_sdk_download")) &&
                            (!path.endsWith("thm")) &&
                            (!path.endsWith(".tmp") || path.endsWith(".mp4.tmp"))) {
                        return;
                    }
                    if (listener != null) {
                        listener.onFileFound(file);
                    }
                    return;
                case 107:
                    // For 107, the listed suffixes are dropped. The checks carry no dot, so a name
                    // like "xjpg" is dropped too.
                    if (path.endsWith("jpg") ||
                            path.endsWith("png") ||
                            path.endsWith("tmp") ||
                            path.endsWith("dat") ||
                            path.endsWith("cfg") ||
                            path.endsWith("property")
                    ) {
                        return;
                    }
                    if (listener != null) {
                        listener.onFileFound(file);
                    }
                    return;
                case 106:
                    // For 106, files under the thumbs folders or qqfile_recv pass only if they end
                    // in jpg, png or tmp. Everywhere else, files pass unless they are chatpic
                    // files ending in "_hd".
                    if ((path.contains("shortvideo/thumbs") || path.contains("shortvideo%2thumbs")
                            || path.contains("qqfile_recv")) && (!(
                            path.endsWith("jpg") ||
                                    path.endsWith("png") ||
                                    path.endsWith("tmp"))
                    )) {
                        return;
                    }
                    if (path.contains("chatpic") && path.endsWith("_hd")) {
                        return;
                    }
                    if (listener != null) {
                        listener.onFileFound(file);
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Handles one type group on a background task. Each entry is opened as an SAF Uri or as a
     * plain path. A directory is walked with wxFileScan and a file goes to dealWxFile. The entry
     * is then removed from the list, so the index steps back.
     */
    private void startScanAllOneType(ScanListener listener, final int scanType, final List<WxAndQqScanPathInfo> pathList) {
        timber.log.Timber.tag("vincent").d("PicQQScanUtil  run  startScanAllOneType  262 : "+scanType);
        // Captured before the task is queued. If a later startScan bumps the generation, this
        // task's decrement becomes a no-op.
        final int generation = scanGeneration;
        ThreadTaskUtil.executeNormalTask("-WxAndQqScanPathInfo--PicQQScanUtil startScanAllOneType-468--", new Runnable() {                //开另一个线程查询取回文件数据
            @Override
            public void run() {
                try {
                    if (pathList != null && pathList.size() > 0) {
                        for (int i = 0; i < pathList.size(); i++) {
                            PublicCompatFile listFile = null;
                            if (pathList.get(i) != null) {
                                if(AndroidDataUtil.isPathSAF_Uri(pathList.get(i).getFilePath())){
                                    listFile = new PublicCompatFile(Uri.parse(pathList.get(i).getFilePath()));
                                }else{
                                    listFile = new PublicCompatFile(pathList.get(i).getFilePath());
                                }

                                timber.log.Timber.tag("vincent").d("PicQQScanUtil  run  startScanAllOneType listFile : " + listFile.getName());

                                // A missing entry is skipped without being removed, so it stays in
                                // the list.
                                if (!listFile.exists()) continue;
                                timber.log.Timber.tag("vincent").d("PicQQScanUtil  run  startScanAllOneType listFile 2222 : " + listFile.getName());

                                // On a stop request, the task reports a finish for its own type
                                // and returns without decrementing the counter.
                                if (isStopped() || isTimedOut()) {
                                    timber.log.Timber.tag("vincent4").d("PicQQScanUtil  dealOnOneTypeScanFinish  2222 : " );
                                    notifyOneTypeScanFinished(listener, scanType);
                                    return;
                                }
                                timber.log.Timber.tag("vincent").d("PicQQScanUtil  run  startScanAllOneType listFile 3333 : " + listFile.getName());

                                if (listFile.isDirectory()) {
                                    wxFileScan(listener, listFile, scanType);
                                } else {
                                    dealWxFile(listener, listFile, scanType);
                                }
                                try {
                                    // Stepping i back after the removal keeps the loop on the
                                    // index that the next entry has shifted into. After a full
                                    // pass, the list holds only null or missing entries.
                                    pathList.remove(i);
                                    i--;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        timber.log.Timber.tag("vincent4").d("PicQQScanUtil  run 当前还有多少分类列表  : " + pendingTypeCount+" 当前分类  "+scanType);

                        // Listeners must tolerate repeated onScanFinished calls. This shared
                        // finish, the stop checks, and wxFileScan can each report one for the same
                        // scan.
                        // 如果全部分类都处理完了，再执行统一的 dealOnOneTypeScanFinish
                        if (decrementPendingTypeCount(generation)) {
                            timber.log.Timber.tag("vincent4").d("PicQQScanUtil  dealOnOneTypeScanFinish  3333 : ");
                            notifyOneTypeScanFinished(listener, scanType);

                            pendingTypeCount = 0; // 重置计数
                        }
                        // Even after the shared finish, a stop request that arrived during the
                        // pass produces one more finish call for this type.
                        if (isStopped() || isTimedOut()) {
                            timber.log.Timber.tag("vincent4").d("PicQQScanUtil  dealOnOneTypeScanFinish  444 : ");

                            notifyOneTypeScanFinished(listener, scanType);
                            return;
                        }

                    }else {
                        // pathList 为空时也计数减一
                        timber.log.Timber.tag("vincent4").d("PicQQScanUtil  run 当前列表为空  : " + pendingTypeCount+" 当前分类  "+scanType);

                        // An empty or null list still counts as a finished type; otherwise the
                        // counter would never reach zero.
                        if (decrementPendingTypeCount(generation)) {
                            timber.log.Timber.tag("vincent4").d("PicQQScanUtil  dealOnOneTypeScanFinish  555 : ");
                            notifyOneTypeScanFinished(listener, scanType);

                            pendingTypeCount = 0;
                        }
                    }
                } catch (Exception e) {
                    timber.log.Timber.tag("vincent4").d("PicQQScanUtil  run  startScanAllOneType : " + e.getMessage());
                    // 出现异常时也计数减一
                    if (decrementPendingTypeCount(generation)) {
                        timber.log.Timber.tag("vincent4").d("PicQQScanUtil  dealOnOneTypeScanFinish  6666 : ");

                        notifyOneTypeScanFinished(listener, scanType);
                        pendingTypeCount = 0;
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Walks the tree depth-first. A directory whose listing fails is skipped. A directory holding
     * only a .nomedia file is deleted together with that file and is not scanned. On a stop
     * request, the walk calls onScanFinished and breaks only the current level; parent levels
     * check the flag again at their next entry.
     */
    private void wxFileScan(ScanListener listener, PublicCompatFile dir, int scanType) {
        timber.log.Timber.tag("vincent").d("PicQQScanUtil  wxFileScan  dir : " + dir.getName());
        PublicCompatFile[] files = dir.listFiles();
        if (files == null) return;
        try {
            if (files.length == 1 && ".nomedia".equalsIgnoreCase(files[0].getName())) {//目录下只有 .nomedia 文件时删除该文件和目录
                FileCleaner.delete(files[0]);
                FileCleaner.delete(dir);
                return;
            }
        } catch (Exception e) {
            Logger.exi(Logger.ZYTAG, "PicWxDataUtil.--wxFileScan ---- ", e);
        }
        for (PublicCompatFile f : files) {
            if (isStopped() || isTimedOut()) {
                if (listener != null) {
                    listener.onScanFinished();
                }
                break;
            }
            if (f != null) {
                if (f.isDirectory()) {
                    wxFileScan(listener, f, scanType);
                } else {
                    dealWxFile(listener, f, scanType);
                }
            }
        }
    }

    public boolean isTimedOut() {
        elapsedTime = System.currentTimeMillis() - startTime;
        return false;
    }

    public boolean isStopped() {
        return stopRequested;
    }

    public void startScan(ScanListener listener) {
        startTime = System.currentTimeMillis();
        // Bumping the generation makes any task still running from a previous scan unable to touch
        // the new counter.
        scanGeneration++;
        stopRequested = false;

        List<String> tencentFileList = new ArrayList<>();
        pendingTypeCount = 0; // 重置计数

        PublicCompatFile mobileqqFile = new PublicCompatFile(Environment.getExternalStorageDirectory() + "/Tencent/mobileqq");
        PublicCompatFile mobileqqFile2 = new PublicCompatFile(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mobileqq/tencent/MobileQQ");

        // If neither root exists, the finish is reported at once and no task starts.
        if (!mobileqqFile.exists() && !mobileqqFile2.exists()) {
            if (listener != null) {
                listener.onScanFinished();
            }
            Logger.exi(Logger.ZYTAG, "WxAndQqScanPathInfo--PicQQScanUtil-run --微信文件夹不存在-- ");
        } else {
            // With matches(), the whole name must be digits. Combined with the 5 to 16 length
            // check, "12345" is accepted, while "1234" and "abc12" are rejected.
            Pattern pattern = Pattern.compile("[0-9]*");
            PublicCompatFile[] tences = mobileqqFile.listFiles();

            if (tences != null) {
                for (int i = 0; i < tences.length; i++) {
                    if (!TextUtils.isEmpty(tences[i].getName()) && tences[i].getName().length() >= 5 && tences[i].getName().length() <= 16 && pattern.matcher(tences[i].getName()).matches()) {
                        tencentFileList.add(tences[i].getName());
                    }
                }
            }

            if (mobileqqFile2.exists()) {
                PublicCompatFile[] tences2 = mobileqqFile2.listFiles();
                if (tences2 != null) {
                    for (int i = 0; i < tences2.length; i++) {
                        if (!TextUtils.isEmpty(tences2[i].getName()) && tences2[i].getName().length() >= 5 && tences2[i].getName().length() <= 16 && pattern.matcher(tences2[i].getName()).matches()) {
                            tencentFileList.add(tences2[i].getName());
                        }
                    }
                }
            }

            // Each template path containing "ssssss" gets one copy per account folder, appended
            // with the folder name in place of the placeholder. The template is then removed and
            // the index steps back. The appended copies hold no placeholder, so they are not
            // expanded again. With no account folders, the template stays unchanged.
            List<WxAndQqScanPathInfo> pathList = ScanPathConfig.getScanPaths();
            for (int i = 0; i < pathList.size(); i++) {
                if (pathList.get(i).getFilePath().contains("ssssss")) {
                    if (tencentFileList.size() > 0) {
                        for (String qq : tencentFileList) {
                            String s = pathList.get(i).getFilePath().replace("ssssss", qq);
                            pathList.add(new WxAndQqScanPathInfo(pathList.get(i).getType(), s));
                        }
                        pathList.remove(i);
                        i -= 1;
                    }
                }
            }

            if (pathList.size() > 0) {
                List<List<WxAndQqScanPathInfo>> sameTypeList = new ArrayList<>();

                // Groups entries by type: take the first entry, pull in every later entry of the
                // same type, and repeat. For example, types [104, 106, 104] become [[104, 104],
                // [106]].
                while (pathList.size() > 0) {
                    List<WxAndQqScanPathInfo> sameList = new ArrayList<>();
                    sameList.add(pathList.get(0));
                    pathList.remove(0);
                    if (pathList.size() > 0) {
                        for (int i = 0; i < pathList.size(); i++) {
                            if (pathList.get(i).getType() == sameList.get(0).getType()) {
                                sameList.add(pathList.get(i));
                                pathList.remove(i);
                                i -= 1;
                            }
                        }
                    }
                    sameTypeList.add(sameList);
                }

                if (sameTypeList.size() > 0) {
                    while (sameTypeList.size() > 0) {
                        List<WxAndQqScanPathInfo> list = sameTypeList.get(0);
                        List<WxAndQqScanPathInfo> listS = new ArrayList<>();
                        sameTypeList.remove(0);

                        // Each configured path is prefixed with the external storage directory and
                        // replaced by its direct children. Each child becomes a separate entry for
                        // the task.
                        for (WxAndQqScanPathInfo infoS : list) {
                            PublicCompatFile sameFile = new PublicCompatFile(Environment.getExternalStorageDirectory() + infoS.getFilePath());
                            if (sameFile.exists()) {
                                PublicCompatFile[] temp = sameFile.listFiles();
                                if (temp != null) {
                                    for (PublicCompatFile t : temp) {
                                        listS.add(new WxAndQqScanPathInfo(infoS.getType(), t.getAbsolutePath()));
                                    }
                                }
                            }
                        }

                        // If no children were found, the first configured entry is kept, so the
                        // type still gets a task and still counts toward the pending total.
                        if (listS.size() == 0) listS.add(list.get(0));
                        // put replaces any earlier list stored under the same type key.
                        pathsByType.put(listS.get(0).getType(), listS);
                    }

                    // 此时列表已按 type 合并好，记录需要的次数
                    pendingTypeCount = pathsByType.size();

                    // 对每个 type 的列表分别启动扫描，每个任务结束后 pendingTypeCount-1
                    for (int key : pathsByType.keySet()) {
                        timber.log.Timber.tag("vincent4").d("PicQQScanUtil  startScanAllOneType   : " + key);

                        startScanAllOneType(listener, key, pathsByType.get(key));
                    }
                }
            } else {
                Logger.exi(Logger.ZYTAG, "WxAndQqScanPathInfo--PicQQScanUtil-run --pathList列表null-- ");
                if (listener != null) {
                    listener.onScanFinished();
                }
            }
        }
    }

    /**
     * Only sets the flag and records times. Running tasks see the flag at their next entry check
     * and report the finish themselves.
     */
    public void requestStop() {
        stopRequested = true;
        stopTime = System.currentTimeMillis();
        elapsedTime = System.currentTimeMillis() - startTime;
    }
}
