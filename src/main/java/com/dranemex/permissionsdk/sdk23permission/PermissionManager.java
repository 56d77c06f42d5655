/*
 * Alias over PermissionCheck.request: checkPermission asks for storage, and PermissionCallback
 * adds nothing to PermissionCheck.Callback.
 */
package com.dranemex.permissionsdk.sdk23permission;

/**
 * The storage request under the name the photo-recovery home calls; see {@link PermissionCheck}.
 */
public final class PermissionManager {
    public interface PermissionCallback extends PermissionCheck.Callback {
    }

    private PermissionManager() {
    }

    public static void checkPermission(PermissionCallback callback) {
        PermissionCheck.request(callback);
    }
}
