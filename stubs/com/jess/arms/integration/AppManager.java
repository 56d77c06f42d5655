package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: knows the app's live
 * activities (kept up to date by {@link ActivityLifecycle}) and the one in front; starts activities
 * and shows short messages from there.
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private Application application;
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public AppManager init(Application application) {
        this.application = application;
        return this;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public synchronized void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /** The resumed activity, else the last one created that still lives. */
    public synchronized Activity getTopActivity() {
        if (currentActivity != null) {
            return currentActivity;
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized Activity findActivity(Class<?> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                return activity;
            }
        }
        return null;
    }

    /** On the front activity's content view; a toast when no activity lives. */
    public void showSnackbar(String message, boolean isLong) {
        Runnable show = () -> {
            Activity activity = getTopActivity();
            if (activity != null) {
                Snackbar.make(activity.findViewById(android.R.id.content), message,
                        isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
            } else {
                Toast.makeText(application, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(application, activityClass));
    }

    /** From the front activity; from the application in a new task when no activity lives. */
    public void startActivity(Intent intent) {
        Activity activity = getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }
}
