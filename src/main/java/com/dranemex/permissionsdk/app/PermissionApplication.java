/*
 * Keeps one process-wide Application reference so static helpers can reach a Context; init must
 * run before any getContext call, which returns null until then.
 */
package com.dranemex.permissionsdk.app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for the permission module; PermissionAppLifecycle sets it when the
 * Application is created.
 */
public class PermissionApplication {
    private static Application application;

    private PermissionApplication() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
