/*
 * Holds registered screens in registration order through weak references, so a closed screen can
 * be reclaimed while it is still listed. Entries leave the list only when finishAll clears it.
 */
package com.dranemex.imagepicker.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the picker's open screens so a finished or failed pick can close them all.
 */
public class ActivityHelper {
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityHelper() {
    }

    public static void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /** The first registered screen still open (the one its caller started), or null. */
    public static Activity getFirstActivity() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            // Skips screens whose reference was cleared and screens that are finishing or
            // destroyed.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    public static void finishAll() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            // Screens that are already finishing are not finished a second time.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing lets the next picker start with an empty list.
        activities.clear();
    }
}
