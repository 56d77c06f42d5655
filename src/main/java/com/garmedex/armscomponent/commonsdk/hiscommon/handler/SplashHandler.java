/*
 * Forwards messages to a callback on the main thread while holding the page weakly, so queued
 * messages do not keep the page in memory.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of the splash pages: hands each message to the callback. The page is held
 * weakly; once it is destroyed, messages still queued are dropped. A null page is allowed.
 */
public class SplashHandler extends Handler {
    private final WeakReference<Activity> activityRef;
    private final SplashHandlerCallback callback;

    public SplashHandler(Activity activity, SplashHandlerCallback callback) {
        // Bound to the main looper, so messages run on the main thread whichever thread builds the
        // handler.
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = activityRef.get();
        // A page already cleared by garbage collection reads as null and lets the message through,
        // like a page that was never given.
        if (activity != null && activity.isDestroyed()) {
            return;
        }
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
