/*
 * Downloads a video from a URI into the public Downloads folder through the system
 * DownloadManager, then makes the finished file visible to the media library. A single shared
 * instance holds a busy flag. startDownload sets the flag before enqueuing the request, and the
 * completion receiver, which startDownload registers on the application context, clears it only
 * after a successful download has been scanned. startDownload must run before the receiver can get
 * any event. The flag only picks which toast is shown at the start and does not stop a second
 * download.
 */
package com.huawei.hms.videoeditor.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.ToastUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class VideoDownload {
    private static VideoDownload ourInstance = new VideoDownload();

    /**
     * True from the start of a download until the media scan of a finished one completes; it is
     * read only to choose the starting toast.
     */
    private boolean isDownloaded = false;

    private VideoDownload() {
    }

    public static VideoDownload getInstance() {
        if (ourInstance == null) {
            synchronized (VideoDownload.class) {
                if (ourInstance == null) {
                    ourInstance = new VideoDownload();
                }
            }
        }
        return ourInstance;
    }

    public final BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // -1 is the fallback when the broadcast carries no download id, and such broadcasts
            // are ignored.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId != -1) {
                DownloadManager downloadManager =
                        (DownloadManager) CommonApplication.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);

                // An empty cursor means there is no row for this id, so nothing is done, but the
                // cursor is still closed below.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // 文件下载成功，通知系统媒体库刷新
                        String downloadedFilePath =
                                cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        // The local URI from the DownloadManager row goes to the scanner; the flag
                        // reset and the completion toast wait for the scan callback, not for the
                        // download itself.
                        MediaScannerConnection.scanFile(context, new String[]{downloadedFilePath}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        isDownloaded = false;
                                        ToastUtils.showShort("下载完成");
                                    }
                                });
                    }
                }
                cursor.close();
            }
        }
    };

    public void startDownload(String videoUri) {
        if (isDownloaded) {
            ToastUtils.showShort("下载中");
        } else {
            ToastUtils.showShort("开始下载");
        }
        isDownloaded = true;
        Uri uri = Uri.parse(videoUri);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // The millisecond timestamp gives each call its own name, for example video_<millis>.mp4
        // when the content type yields no extension.
        String fileName = "video_" + System.currentTimeMillis() + "." + getFileExtension(videoUri);

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        DownloadManager downloadManager =
                (DownloadManager) CommonApplication.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);

        // Registered after enqueuing so that the completion broadcast reaches
        // downloadCompleteReceiver, which then looks the download up by its id.
        CommonApplication.getAppContext().registerReceiver(downloadCompleteReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    /**
     * Asks the content resolver for the URI's content type and maps it to an extension, falling
     * back to mp4 when no extension is found.
     */
    private String getFileExtension(String videoUri) {
        String extension =
                MimeTypeMap.getSingleton().getExtensionFromMimeType(CommonApplication.getAppContext().getContentResolver().getType(Uri.parse(videoUri)));
        return extension == null ? "mp4" : extension;
    }
}
