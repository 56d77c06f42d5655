/*
 * Entry point for asking runtime permissions. It returns at once when all are already granted;
 * otherwise it hands the array to PermissionRequestActivity and turns the granted, denied and
 * denied-forever result into Callback calls. Only storage requests record the denied-forever flag,
 * so a camera request never changes it.
 */
package com.dranemex.permissionsdk.sdk23permission;

import com.dranemex.permissionsdk.app.PermissionApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.List;

/**
 * Asks for the storage (or the camera) permission through the system dialog and tells the caller
 * how it went. The storage answer is kept under "PERMISSION_DENIED": true once the system will no
 * longer ask, so callers stop showing their explanation page before the request.
 */
public final class PermissionCheck {
    /**
     * Written after every storage dialog, so a later grant sets it back to false.
     */
    static final String KEY_PERMISSION_DENIED = "PERMISSION_DENIED";

    public interface Callback {
        /** Everything asked for is granted. */
        void requestSuccess();

        /**
         * The dialog was answered: the granted permissions with true, else the denied ones with
         * false.
         */
        void reportPermission(List<String> permissions, boolean granted);

        /** Denied, and the system will not ask again: only the settings page can grant it now. */
        void jumpPermissionDeniedActivity();
    }

    private PermissionCheck() {
    }

    public static void request(Callback callback) {
        request(GuideType.STORAGE_PERMISSIONS, true, callback);
    }

    public static void requestForCamera(Callback callback) {
        request(GuideType.CAMERA_PERMISSIONS, false, callback);
    }

    private static void request(String[] permissions, boolean storage, Callback callback) {
        // already granted: no dialog, nothing to report
        if (GuideType.granted(permissions)) {
            callback.requestSuccess();
            return;
        }
        // The Application context is not an Activity, so the request page is started in a new
        // task.
        PermissionRequestActivity.request(PermissionApplication.getContext(), permissions,
                (granted, denied, deniedForever) -> {
                    if (storage) {
                        PrefsUtil.getInstance().putBoolean(KEY_PERMISSION_DENIED, deniedForever);
                    }
                    // Success needs every requested permission granted; on a partial denial only
                    // the denied list is reported, and requestSuccess is not called.
                    if (denied.isEmpty()) {
                        callback.reportPermission(granted, true);
                        callback.requestSuccess();
                    } else {
                        callback.reportPermission(denied, false);
                        // A denial that the system would still ask about again ends with the
                        // report alone.
                        if (deniedForever) {
                            callback.jumpPermissionDeniedActivity();
                        }
                    }
                });
    }
}
