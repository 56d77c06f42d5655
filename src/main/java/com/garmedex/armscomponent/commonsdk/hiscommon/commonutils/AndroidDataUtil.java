/*
 * Gives access to the Android/data folder through the Storage Access Framework on Android 11 and
 * later. Callers test the need with isUseSAF_ByFile or the isHasAndroidDataPermission methods,
 * then send the user to the system folder picker with startToSystemForResult, which opens at
 * Android/data and sets isToSystemPage. savePermissions keeps a granted tree uri across restarts.
 * Plain paths become document uris through pathToUri and can be walked with getFileChildsByUri,
 * listAndroidData or getParentUri; the loadImageFile methods show such uris through Glide.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * 通过 SAF 访问 Android/data 目录的工具类
 */
public class AndroidDataUtil {
    public static final String                TAG                                              = "AndroidDataUtil";
    /**
     * Preference key that isHasAndroidDataPermissionWithTime reads as the last check time in
     * milliseconds; this class only reads it and never writes it.
     */
    public static final String                ANDROID_DATA_PER_LAST_TIME                       = "android_data_per_last_time";
    /**
     * Distinct request codes that callers can pass to startToSystemForResult, so that the result
     * can be matched to the request that asked for it.
     */
    public static final int                   START_TO_ANDROID_DATA_REQ_AUTO_CODE             = 4386;
    public static final int                   START_TO_ALL_FILE_SYSTEM_CODE                    = 4387;
    public static final int                   START_TO_ANDROID_DATA_REQ_GAR_CLICK_CODE         = 4388;
    public static final int                   START_TO_ANDROID_DATA_REQ_WX_CLICK_CODE          = 4389;
    public static final int                   START_TO_ANDROID_DATA_REQ_QQ_CLICK_CODE          = 4390;
    public static final int                   START_TO_ANDROID_DATA_REQ_V_CLICK_CODE           = 4391;
    public static final int                   START_TO_ANDROID_DATA_REQ_MEMORY_CLICK_CODE      = 4392;
    public static final int                   START_TO_ANDROID_DATA_REQ_OPTIMISE_CLICK_CODE    = 4393;
    public final static int                   START_TO_ANDROID_DATA_REQ_APKMANAGE_CLICK_CODE   = 4400;
    public final static int                   START_TO_ANDROID_DATA_REQ_DUST_CLEAN_CLICK_CODE  = 4401;
    public final static int                   START_TO_ANDROID_DATA_REQ_AUTO_SDQL_CODE         = 4402;
    public final static int                   START_TO_ANDROID_DATA_REQ_DETAIL_CLICK_CODE      = 4403;
    /**
     * Set to true by both startToSystemForResult overloads before the picker opens; nothing in
     * this class sets it back to false.
     */
    public static       boolean isToSystemPage              = false;

    /**
     * Reports all-files access only on API 30 and later with external storage mounted. On older
     * systems, or when storage is not mounted, it returns true without checking.
     */
    public static boolean isHaveAllStorage() {
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                return Environment.isExternalStorageManager();
            }
        }
        return true;
    }

    public static void savePermissions(Context context, int inputDocUriFlags, Uri uri) {
        final ContentResolver resolver = context.getContentResolver();
        // Only the read and write bits of the incoming flags are kept, because
        // takePersistableUriPermission accepts just those two; result flags of read, write and
        // persistable become read and write.
        final int takeFlags = inputDocUriFlags & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        resolver.takePersistableUriPermission(uri, takeFlags);
    }

    /**
     * 跳转到系统文件选择页，申请 Android/data 目录的访问权限
     */
    public static void startToSystemForResult(Fragment fragment, int requestCode) {
        isToSystemPage = true;
        Logger.exi(Logger.acan, "CleanPicCacheMainFragment provideAndroidDataDialog-跳转到Android/data目录下申请权限 :-");
        fragment.startActivityForResult(provideIntent(fragment.getContext()), requestCode);
    }

    /**
     * Same as the Fragment overload, but launched from an Activity and without the log line.
     */
    public static void startToSystemForResult(Activity context, int requestCode) {
        isToSystemPage = true;
        context.startActivityForResult(AndroidDataUtil.provideIntent(context), requestCode);
    }

    private static Intent provideIntent(Context context) {
        // Builds an ACTION_OPEN_DOCUMENT_TREE intent whose initial location is the Android/data
        // tree, so the picker opens there rather than at the storage root.
        Uri mUri = DocumentFile.fromTreeUri(context,
                Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")).getUri();

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The read, write, persistable and prefix grants let the returned tree uri be persisted by
        // savePermissions and cover every document below it.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        );
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, mUri);
        return intent;
    }

    public static boolean isAboveAndroid11() {
        // API 30 is Android 11, the first level at which this class routes Android/data access
        // through SAF.
        if (Build.VERSION.SDK_INT >= 30) {
            return true;
        } else {
            return false;
        }
    }

    public static void loadImageFile(Context context, Uri fileUri,
                                     @DrawableRes int placeholder,
                                     @DrawableRes int error
            , ImageView imageView) {
        // Shows the placeholder while loading and the error drawable on failure; the overload
        // below also resizes the image to width by height.
        Glide.with(context).load(fileUri).placeholder(placeholder).error(error).into(imageView);
    }

    public static void loadImageFile(Context context, Uri fileUri,
                                     @DrawableRes int placeholder,
                                     @DrawableRes int error, int width, int height
            , ImageView imageView) {
        Glide.with(context).load(fileUri).placeholder(placeholder).error(error).override(width, height).into(imageView);
    }

    /**
     * 将 Android/data 下的文件路径转换为 SAF 文档 Uri
     */
    public static Uri pathToUri(String path) {
        // Lowercases the whole path, strips the external Android/data prefix, and appends each
        // remaining name after an encoded slash. For example,
        // "/storage/emulated/0/Android/data/com.Foo/cache" becomes "/com.foo/cache", splits into
        // "", "com.foo" and "cache", and ends up with "%2Fcom.foo%2Fcache" appended. Names in the
        // result are therefore lowercase. A path without that prefix keeps all of its names, and
        // they are appended after Android/data as they stand.
        path = path.toLowerCase();
        String[] splits = path.replaceAll("/storage/emulated/0/android/data", "").split("/");
        StringBuilder uri = new StringBuilder("content://com.android.externalstorage.documents" +
                "/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata");
        for (String name : splits) {
            // Skips the empty first element left by the leading slash and any empty names from
            // doubled slashes.
            if (name.length() != 0) {
                uri.append("%2F").append(name);
            }
        }
        return Uri.parse(uri.toString());
    }

    /**
     * 去掉最后一级路径，得到父目录的 Uri
     */
    public static Uri getParentUri(Uri fileUri) {
        // "%2F" is an encoded "/", so cutting at the last one drops
        // the final name. "...%2Fdata%2Fcom.example.app" becomes "...%2Fdata". Returns null when
        // no "%2F" is found, or only at the very start.
        String lastName = "%2F";
        String url = fileUri.toString();
        int index = url.lastIndexOf(lastName);
        if (index > 0) {
            String parentUrl = url.substring(0, index);
            return Uri.parse(parentUrl);
        }
        return null;
    }

    public static boolean isUseSAF_ByFile(String filePath) {
        // True only on Android 11 and later when the lowercased path contains "/android/data". For
        // example, "/storage/emulated/0/Android/data/x" gives true on API 30 and false on API 29.
        if (AndroidDataUtil.isAboveAndroid11()) {
            if (filePath.toLowerCase(Locale.ROOT).contains("/android/data")
                    || filePath.toLowerCase(Locale.ROOT).equals("/storage/emulated/0/android/data")
            ) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否有android/data权限
     */
    public static boolean isHasAndroidDataPermission(Context context) {
        // Checks only on API 30 to 32; outside that range it returns true without any query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT < 33) {
            boolean has = true;
            Uri uri = AndroidDataUtil.pathToUri("/storage/emulated/0/Android/data");
            ContentResolver resolver = context.getContentResolver();
            // Tries to list the children of the Android/data tree document. Any exception from the
            // query counts as no grant, while a query that returns, even with a null cursor,
            // counts as granted.
            uri = DocumentsContract.buildChildDocumentsUriUsingTree(uri,
                    DocumentsContract.getDocumentId(uri));
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri,
                        new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID},
                        null, null, null);
            } catch (Exception e) {
                Timber.tag("vincent2").d("AndroidDataUtil  isHasAndroidDataPermission Exception  : " + e.getMessage());
                e.printStackTrace();
                has = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return has;
        } else {
            return true;
        }
    }

    /**
     * 判断是否有android/data权限，距上次记录不超过一天时直接视为有权限
     */
    public static boolean isHasAndroidDataPermissionWithTime(Context context) {
        // 1000*60*60*24 = 86,400,000 ms, which is one day. The real check runs only when more than
        // a day has passed since the stored time; otherwise the method returns true.
        if (System.currentTimeMillis() - PrefsUtil.getInstance().getLong(ANDROID_DATA_PER_LAST_TIME) > 1000 * 60 * 60 * 24) {
            return isHasAndroidDataPermission(context);
        }
        return true;
    }

    /**
     * 递归遍历目录下的所有文件
     */
    public static void listAndroidData(Context context, Uri documentUri) {
        // Walks the tree depth first: it lists the child document ids of documentUri, turns each
        // into a single-document DocumentFile and recurses into directories. A failed query is
        // printed and that level is skipped; nothing is collected or returned.
        ContentResolver resolver = context.getContentResolver();
        DocumentFile file = DocumentFile.fromSingleUri(context, documentUri);
        DocumentFile documentFile = DocumentFile.fromTreeUri(context, documentUri);
        Uri folderUri = documentUri;
        Uri uri = DocumentsContract.buildChildDocumentsUriUsingTree(
                folderUri,
                DocumentsContract.getDocumentId(folderUri));
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri,
                    new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID},
                    null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {

                DocumentFile child = DocumentFile.fromSingleUri(context, DocumentsContract.buildDocumentUriUsingTree(folderUri, cursor.getString(0)));
                child.canRead();
                child.canWrite();
                child.lastModified();
                child.getName();
                child.exists();

                if (child.isDirectory()) {
                    listAndroidData(context, child.getUri());
                }
            }
            cursor.close();
        }

    }

    /**
     * 获取目录下的直接子文件
     */
    @RequiresApi(21)
    public static List<DocumentFile> getFileChildsByUri(Context context, Uri treeUri) {
        // Lists only the direct children of treeUri, as one single-document DocumentFile per child
        // id. A failed query is swallowed and yields an empty list, just as an empty folder does,
        // so an empty result can mean either.
        ContentResolver resolver = context.getContentResolver();
        List<DocumentFile> result = new ArrayList<>();
        Uri uri = DocumentsContract.buildChildDocumentsUriUsingTree(
                treeUri,
                DocumentsContract.getDocumentId(treeUri));
        Cursor cursor = null;

        try {
            cursor = resolver.query(uri,
                    new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID},
                    null, null, null);
        } catch (Exception e) {

        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // buildDocumentUriUsingTree keeps the tree in each child uri, so access goes
                // through the tree grant.
                DocumentFile child = DocumentFile.fromSingleUri(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0)));

                result.add(child);
            }
            cursor.close();
        }
        return result;
    }

    /**
     * True for a SAF document uri string ("content://..."), as stored for folders under
     * Android/data; false for a plain path.
     */
    public static boolean isPathSAF_Uri(String path) {
        return path != null && path.startsWith("content://");
    }
}
