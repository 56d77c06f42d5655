/*
 * Counts started activities through the Application's lifecycle callbacks. It notifies listeners
 * of b when the count drops to zero (background) and when an activity starts again after that
 * (foreground). One shared instance is registered by g, or lazily by f from any context's
 * application. Listeners add themselves with e and leave with h.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app goes to the background (its last started activity stops) and when
 * it comes back. g(application) installs it when the Application is created; f(context) returns it.
 */
public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    private static AppForegroundTracker instance;

    /**
     * A copy-on-write list, so a listener may add or remove itself from inside a callback while
     * the loop runs over a snapshot.
     */
    private final List<b> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;
    /**
     * Starts false, so the first activity start at launch notifies no one; only a return from the
     * background does.
     */
    private boolean background;

    /**
     * Foreground and background changes.
     */
    public interface b {
        /** The app is in the foreground again. */
        void f();

        /** The app went to the background. */
        void l();
    }

    private AppForegroundTracker() {
    }

    public static void g(Application application) {
        instance = new AppForegroundTracker();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static AppForegroundTracker f(Context context) {
        if (instance == null) {
            g((Application) context.getApplicationContext());
        }
        return instance;
    }

    public void e(b listener) {
        listeners.add(listener);
    }

    public void h(b listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (background) {
            background = false;
            for (b listener : listeners) {
                listener.f();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // A rotation stops the activity and starts its new copy, briefly making the count 0;
        // isChangingConfigurations keeps that from counting as going to the background.
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            background = true;
            for (b listener : listeners) {
                listener.l();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
