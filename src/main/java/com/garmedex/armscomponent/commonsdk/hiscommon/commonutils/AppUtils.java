/*
 * Gives static answers about the running build and device. The product type is read from an
 * integer resource through the Application that CommonApplication holds. Click throttling is kept
 * in two static timestamps guarded by the class lock. It also offers string lookup and an
 * installed-package check. The two throttles share no state, so one click can pass one window and
 * be refused by the other.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;

import com.garmedex.armscomponent.commonsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * App-wide helpers: which product this build is, click throttling, strings, installed apps.
 */
public class AppUtils {
    /** Product (package) types; the build's type is the integer resource public_package_type. */
    public static final int PACKAGE_FOR_PIC = 1;
    public static final int PACKAGE_FOR_CLEAN = 2;
    public static final int PACKAGE_FOR_MYMV = 3;
    public static final int PACKAGE_FOR_STAR = 4;
    public static final int PACKAGE_FOR_WIFI = 5;
    public static final int PACKAGE_FOR_PICMONKEY = 6;
    public static final int PACKAGE_FOR_HEALTHY = 7;
    public static final int PACKAGE_FOR_LOCKAPP = 8;

    /**
     * Length of isFastClick's window, in elapsedRealtime milliseconds.
     */
    private static final long FAST_CLICK_MILLIS = 500;
    private static final long FAST_TWO_SECOND_CLICK_MILLIS = 2000;

    /**
     * -1 means no click has been accepted yet, so the first call is never treated as fast.
     */
    private static long sLastClickTime = -1;
    private static long sLastTwoSecondClickTime = -1;

    private AppUtils() {
    }

    /**
     * The product type of this build (AppUtils.PACKAGE_FOR_*); the home tabs, switch defaults and
     * several pages branch on it.
     */
    public static int getCurrentPackageType() {
        // Reads through CommonApplication, so init must have run.
        return CommonApplication.getAppContext().getResources().getInteger(R.integer.public_package_type);
    }

    /**
     * True when this click follows the last accepted one within 500 ms; callers then ignore it.
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so changing the device
        // time cannot open or close the window.
        long now = SystemClock.elapsedRealtime();
        // A refused click does not move the timestamp, so the window runs from the last accepted
        // click. With clicks at 0, 300 and 600 ms, the 300 ms click is refused and the 600 ms
        // click passes, because 600 - 0 is not under 500.
        if (sLastClickTime >= 0 && now - sLastClickTime < FAST_CLICK_MILLIS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * The same as isFastClick with a two-second window.
     */
    public static synchronized boolean isFastTwoSecondClick() {
        long now = SystemClock.elapsedRealtime();
        // Clicks at 0 and 1999 ms: the second is fast. A click at 2000 ms passes.
        if (sLastTwoSecondClickTime >= 0 && now - sLastTwoSecondClickTime < FAST_TWO_SECOND_CLICK_MILLIS) {
            return true;
        }
        sLastTwoSecondClickTime = now;
        return false;
    }

    public static String getString(int resId) {
        return CommonApplication.getAppContext().getString(resId);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null or empty name answers false without asking the PackageManager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Flags 0 ask only for basic info. A missing package throws NameNotFoundException,
            // which becomes the false answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * VISIBLE or GONE; does nothing for a null view.
     */
    public static void setViewGoneOrNotStateWhenNonNull(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
