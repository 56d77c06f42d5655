/*
 * Writes every activity lifecycle step as one Timber debug line whose message is the activity's
 * toString followed by "Vip - " and the callback name. It keeps no state and changes nothing, so
 * registering it only adds log output, in whatever order the platform delivers the callbacks.
 */
package com.dranemex.module.vip.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import timber.log.Timber;

/**
 * ================================================
 * 打印 {@link Activity} 各生命周期回调的日志
 * ================================================
 */
public class VipActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // No separator is added, so the activity's text and the callback name run together;
        // savedInstanceState is not read.
        Timber.d(activity.toString() + "Vip - onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.d(activity.toString() + "Vip - onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.d(activity.toString() + "Vip - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.d(activity.toString() + "Vip - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.d(activity.toString() + "Vip - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Logs only; outState is left as it is, so nothing extra is saved.
        Timber.d(activity.toString() + "Vip - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.d(activity.toString() + "Vip - onActivityDestroyed");
    }
}
