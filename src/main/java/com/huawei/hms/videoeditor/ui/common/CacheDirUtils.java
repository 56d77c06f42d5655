/*
 * Chooses a directory for cached files, preferring external storage when it is mounted and
 * otherwise using the internal cache directory. getCacheDirectory asks the context for its
 * external cache dir first, and if that is null it builds a path with getExternalDirPath and
 * creates it through ensureDirExists.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存目录工具类
 *
 */
public class CacheDirUtils {
    public static File getCacheDirectory(Context context) {
        File appCacheDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            appCacheDir = context.getExternalCacheDir();
            if (appCacheDir == null) {
                String cacheDirPath = getExternalDirPath(context);
                // ensureDirExists returns its argument whatever mkdirs reports, so appCacheDir is
                // non-null here and the internal fallback is reached only when storage is not
                // mounted.
                appCacheDir = ensureDirExists(new File(cacheDirPath));
            }
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    public static String getExternalDirPath(Context context) {
        String packageName = context.getPackageName();
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getPath());
        sb.append(File.separator);
        sb.append(packageName);
        return sb.toString();
    }

    public static File ensureDirExists(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
