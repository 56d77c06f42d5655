/*
 * Static holder of the Application; getApplication returns null until setApplication has run, and
 * a later set replaces the earlier value.
 */
package com.garmedex.frame.app.app;

import android.app.Application;

/**
 * Holds the Application for the frame module; FrameAppLifecycle sets it first thing in onCreate.
 */
public class FrameApplication {
    private static Application application;

    private FrameApplication() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
