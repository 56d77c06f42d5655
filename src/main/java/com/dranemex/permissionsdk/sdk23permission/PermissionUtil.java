/*
 * Handles access to shared storage beyond runtime permissions. requestDataPermission and
 * requestStoragePermission start a system screen for a result, then lay PermissionDataActivity
 * over it with a prompt type, so the prompt sits on top of the system screen. getDocumentFile maps
 * a plain path to a document inside one of the app's persisted folder grants. It relies on
 * relativePath to strip the storage root, so both sides compare as primary: ids.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;

import androidx.documentfile.provider.DocumentFile;

import com.dranemex.permissionsdk.sdk23permission.permission.PermissionDataActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

/**
 * Storage access beyond the runtime permission, for photo recovery: all-files access ("file
 * management") and folder grants through the system's folder picker, with the prompt page that
 * tells what they are for.
 */
public final class PermissionUtil {
    /** The system's documents provider for shared storage; "primary:" + path names a file in it. */
    private static final String STORAGE_AUTHORITY = "com.android.externalstorage.documents";
    private static final String PRIMARY = "primary:";

    private PermissionUtil() {
    }

    public static boolean hasPermission(Activity activity) {
        return GuideType.isStorageGranted();
    }

    /** Asks for a folder of shared storage through the folder picker; the grant comes back with requestCode. */
    public static void requestPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // The prefix and persistable flags let the returned tree grant cover sub-folders and be
        // kept beyond this session.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isAppInstalled(Activity activity, String packageName) {
        return AppUtils.isAppInstalled(activity, packageName);
    }

    /**
     * Asks for the folder dirPath (an app's Android/data folder) through the folder picker, opened
     * on that folder, with the file management prompt of the restore (sourceType 1) or delete page
     * over it. The grant comes back with requestCode.
     */
    public static void requestDataPermission(String dirPath, Activity activity, int requestCode, int sourceType) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                DocumentsContract.buildDocumentUri(STORAGE_AUTHORITY, PRIMARY + relativePath(dirPath)));
        activity.startActivityForResult(intent, requestCode);
        // Started right after the picker, so this prompt page lands above it; sourceType 1 selects
        // 1101 and any other value selects 1102.
        PermissionDataActivity.start(activity, sourceType == 1 ? 1101 : 1102);
    }

    /** All-files access from Android 11 on, the storage permission before. */
    public static boolean isStoragePermissionGranted(Activity activity) {
        // From Android 11 on, all-files access is a separate special access and is checked
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return GuideType.isStorageGranted();
    }

    /**
     * Opens the all-files access setting of this app (the result comes back with requestCode),
     * with the file management prompt for the feature pageType (1101-1108) over it.
     */
    public static void requestStoragePermission(Activity activity, int requestCode, int pageType) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
        // Same order as the folder request: the prompt page starts after the settings screen, so
        // it shows on top.
        PermissionDataActivity.start(activity, pageType);
    }

    /**
     * The file path as a document of a folder grant the app holds, or null when no grant covers
     * it.
     */
    public static DocumentFile getDocumentFile(Context context, String path) {
        String relative = relativePath(path);
        // Only grants taken as persistable appear here, and the first matching tree wins.
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri tree = permission.getUri();
            String treeId = DocumentsContract.getTreeDocumentId(tree);
            // Trees whose ids do not begin with primary: are on other volumes and are skipped.
            if (!treeId.startsWith(PRIMARY)) {
                continue;
            }
            String treePath = treeId.substring(PRIMARY.length());
            // Matching ignores case and needs a whole folder boundary: with tree DCIM, the path
            // DCIM/a.jpg matches, but DCIMX/a.jpg does not.
            if (relative.equalsIgnoreCase(treePath) || relative.toLowerCase().startsWith(treePath.toLowerCase() + "/")) {
                // The document URI is built inside the matching tree, so that tree's grant applies
                // to it.
                return DocumentFile.fromSingleUri(context,
                        DocumentsContract.buildDocumentUriUsingTree(tree, PRIMARY + relative));
            }
        }
        return null;
    }

    /** The path below shared storage's root. */
    private static String relativePath(String path) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A path outside the root is kept as is; only its leading slashes are trimmed below.
        String relative = path.startsWith(root) ? path.substring(root.length()) : path;
        while (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        return relative;
    }
}
