/*
 * Two unrelated helpers: request forwards to the storage request in PermissionCheck, and
 * requestPermission sends the user to this app's system details page for permissions the dialog
 * can no longer grant.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * The storage request under the name the old photo-recovery home calls (see {@link PermissionCheck}),
 * and the way back to a permission the system no longer asks for: the app's settings page.
 */
public final class PermissionRequester {
    public interface Callback extends PermissionCheck.Callback {
    }

    private PermissionRequester() {
    }

    public static void request(Callback callback) {
        PermissionCheck.request(callback);
    }

    /**
     * Opens this app's page in the system settings, where its permissions are switched on. The
     * result (always "cancelled") comes back with requestCode to the fragment when one is given,
     * else to the activity.
     */
    public static void requestPermission(Activity activity, Fragment fragment, int requestCode) {
        // The package URI selects this app's own page rather than the general settings list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // When a fragment is given, it receives onActivityResult itself instead of its host
        // activity.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
