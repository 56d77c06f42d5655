/*
 * Answers permission-state questions for the rest of the module by checking grants against the
 * Application context held in PermissionApplication. The permission arrays here are the single
 * source that PermissionCheck, PermissionRequestActivity and the guide page use, and granted is
 * the shared test that every runtime check goes through. Special accesses that are not runtime
 * permissions (overlay, battery optimisation, usage stats) are read from their own system services
 * instead. Every check reads live state and nothing is cached, so results change as soon as the
 * user acts in settings.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import com.dranemex.permissionsdk.app.PermissionApplication;

/**
 * The permission groups the app asks for, the guide kinds of {@link MainPermissionSDK23GuideActivity},
 * and the current state of each permission the settings page lists.
 */
public final class GuideType {
    /** Guide kinds: the storage switch, the photos-and-videos switch, or both. */
    public static final int STORAGE = 1;
    public static final int MEDIA = 2;
    public static final int STORAGE_AND_MEDIA = 3;

    /**
     * Read and write must both be granted for storage to count, because granted requires every
     * entry.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] IMEI_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    /** Asked for beside storage on the consent page: the device information (IMEI) permission. */
    public static final String[] OTHER_PERMISSIONS = IMEI_PERMISSIONS;
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    private GuideType() {
    }

    /** Storage is granted. */
    public static boolean isGranted() {
        return isStorageGranted();
    }

    /**
     * Nothing is left to explain before a storage request: the permission is granted, so the
     * request ends without a system dialog.
     */
    public static boolean isShown() {
        return isStorageGranted();
    }

    public static boolean isStorageGuideNeeded() {
        return !isStorageGranted();
    }

    public static boolean isPhoneGuideNeeded() {
        return !isDeviceInfoGranted();
    }

    public static boolean isStorageGranted() {
        return granted(STORAGE_PERMISSIONS);
    }

    public static boolean isCameraGranted() {
        return granted(CAMERA_PERMISSIONS);
    }

    public static boolean isDeviceInfoGranted() {
        return granted(IMEI_PERMISSIONS);
    }

    /** Either the precise or the approximate location. */
    public static boolean isLocationGranted() {
        // Either location level is enough here, unlike the all-of rule that granted applies within
        // one call.
        return granted(Manifest.permission.ACCESS_FINE_LOCATION)
                || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Physical activity; before Android 10 it needs no permission. */
    public static boolean isSportGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || granted(Manifest.permission.ACTIVITY_RECOGNITION);
    }

    public static boolean isCalendarGranted() {
        // Read and write calendar are both required.
        return granted(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** Display over other apps. */
    public static boolean isOtherSoftTopGranted() {
        // Overlay is a special access rather than a runtime grant, so checkSelfPermission would
        // not report it.
        return Settings.canDrawOverlays(context());
    }

    /** The app is left out of battery optimisation. */
    public static boolean isBatteryGranted() {
        Context context = context();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** The app may read the usage statistics of other apps. */
    public static boolean isUsageAccessGranted() {
        Context context = context();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Any mode other than MODE_ALLOWED, including the default or ignored modes, counts as not
        // granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** Every one of the permissions is granted. */
    static boolean granted(String... permissions) {
        Context context = context();
        // Stops at the first missing permission; an empty list skips the loop and returns true.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Context context() {
        // Returns whatever PermissionApplication holds, so every check needs init to have run
        // first.
        return PermissionApplication.getContext();
    }
}
