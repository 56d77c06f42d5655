/*
 * Thin alias that forwards to GuideType.isGranted, so it reports only the storage permission
 * state.
 */
package com.dranemex.permissionsdk.sdk23permission;

/**
 * The storage state under the name the old photo-recovery home calls; see {@link GuideType}.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean isGranted() {
        return GuideType.isGranted();
    }
}
