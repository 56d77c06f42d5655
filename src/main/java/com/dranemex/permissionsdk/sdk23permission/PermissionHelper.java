/*
 * Keeps a single stored boolean: needsSpecialPermission returns true until markPermissionRequested
 * has been called once, and false after that, since nothing here clears the flag.
 */
package com.dranemex.permissionsdk.sdk23permission;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/**
 * The device information permission ({@link GuideType#OTHER_PERMISSIONS}) is asked for once: the
 * consent page marks the request, and it is not made again.
 */
public final class PermissionHelper {
    static final String KEY_REQUESTED = "permission_other_requested";

    private PermissionHelper() {
    }

    public static boolean needsSpecialPermission() {
        // A missing key reads as false, so the request is still needed.
        return !PrefsUtil.getInstance().getBoolean(KEY_REQUESTED, false);
    }

    public static void markPermissionRequested() {
        PrefsUtil.getInstance().putBoolean(KEY_REQUESTED, true);
    }
}
