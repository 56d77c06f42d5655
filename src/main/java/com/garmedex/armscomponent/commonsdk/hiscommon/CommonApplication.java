/*
 * Keeps one static reference to the Application so static helpers can reach resources, services
 * and preferences without a Context. init must run before any getter, because the getters read the
 * field directly.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Holds the Application for code that has no Context at hand. AppLifecycleImpl stores it in
 * onCreate, before the other modules' lifecycles run.
 */
public class CommonApplication {
    private static Application sApplication;

    private CommonApplication() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getAppContext() {
        return sApplication;
    }

    public static PackageManager getAppPackageManager() {
        // Before init this throws a NullPointerException, where getAppContext would just return
        // null.
        return sApplication.getPackageManager();
    }
}
