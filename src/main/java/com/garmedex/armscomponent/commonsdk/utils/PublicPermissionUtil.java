/*
 * Each method builds a settings or guide intent and sends it through one start helper, which adds
 * the new-task flag and logs, instead of throwing, when no activity can handle the intent. The
 * calls that take no context use the application context.
 */
package com.garmedex.armscomponent.commonsdk.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 * Opens the system settings pages where the user grants what the app asks for, and the app's
 * guide page that explains them.
 */
public class PublicPermissionUtil {

    private PublicPermissionUtil() {
    }

    /**
     * Opens this app's details page in the system settings (permissions, background start).
     */
    public static void toSetOpenInBackgroundPermission(Context context, int requestCode) {
        // A package: uri naming this app points the details screen at it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    /**
     * Starts the guide page, after the given delay (ms) if there is one, so it opens over the
     * settings page started just before. Every caller passes 0 and false for both flags, which
     * change nothing here.
     */
    public static void startGuideActivity(Context context, Intent intent, int delayMillis, boolean flag1,
                                          boolean flag2) {
        // A delay of zero or less starts the page at once, on the caller's thread.
        if (delayMillis <= 0) {
            start(context, intent);
        } else {
            // Posted to the main looper; the lambda keeps context and intent until it runs, and
            // nothing here cancels it.
            new Handler(Looper.getMainLooper()).postDelayed(() -> start(context, intent), delayMillis);
        }
    }

    public static void gotoUsageAccessPermissions() {
        start(CommonApplication.getAppContext(), new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    /**
     * The "display over other apps" setting of this app.
     */
    public static void gotoOtherSoftPermissions(Context context) {
        // The package: scheme plus the package name selects this app's entry in the overlay list.
        start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }

    public static void gotoBatteryPermissions() {
        start(CommonApplication.getAppContext(), new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }

    private static void start(Context context, Intent intent) {
        // Added to every intent because the application context used by some callers cannot start
        // an activity without a new task; this changes the caller's intent object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.exi(Logger.acan, "PublicPermissionUtil-no settings page-", intent.getAction());
        }
    }
}
