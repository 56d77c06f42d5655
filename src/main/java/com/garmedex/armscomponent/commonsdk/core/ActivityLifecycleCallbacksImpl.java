/*
 * Activity lifecycle hooks: each callback logs through Timber, resume and pause bracket a UMeng
 * page session keyed by the activity's simple class name, and start sets up a shared toolbar and
 * back button once per activity. The once-only rule relies on an isInitToolbar extra on the
 * activity's Intent, which is set on the first start and removed on destroy.
 */
package com.garmedex.armscomponent.commonsdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.open.umeng.push.UMengAgent;

import timber.log.Timber;

public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks{

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Timber.d(activity + " Base- onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.d(activity + " - onActivityDestroyed");
        // Clears the once-only flag set in onActivityStarted so it does not stay on the Intent
        // after this activity is gone.
        activity.getIntent().removeExtra("isInitToolbar");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.d(activity + " - onActivityPaused");
        // The simple class name must match the one passed to onPageStart in onActivityResumed so
        // that page start and end pair up.
        String className=activity.getClass().getSimpleName();
        UMengAgent.onPageEnd(className);
        UMengAgent.onPause(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.d(activity + " - onActivityResumed");
        String className=activity.getClass().getSimpleName();
        UMengAgent.onPageStart(className);
        UMengAgent.onResume(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Timber.d(activity + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.d(activity + " - onActivityStarted");
        // 每个 Activity 只初始化一次 Toolbar
        if(activity.getIntent().getBooleanExtra("isInitToolbar", false)){
            return;
        }else{
            activity.getIntent().putExtra("isInitToolbar", true);
        }
        if(UiUtils.b(activity.getApplicationContext(), activity,"public_toolbar") != null) {
            // AppCompat activities take the androidx Toolbar. Other activities need the platform
            // Toolbar and Activity.setActionBar, which exists only from API 21, so older systems
            // get no action bar here. A view of the other Toolbar class would throw
            // ClassCastException at the cast.
            if(activity instanceof AppCompatActivity){
                ((AppCompatActivity) activity).setSupportActionBar((Toolbar) UiUtils.b(activity.getApplicationContext(), activity,"public_toolbar"));
                ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
            }else{
                if(Build.VERSION.SDK_INT >= 21) {
                    activity.setActionBar((android.widget.Toolbar) UiUtils.b(activity.getApplicationContext(), activity,"public_toolbar"));
                    activity.getActionBar().setDisplayShowTitleEnabled(false);
                }
            }
        }
        if(UiUtils.b(activity.getApplicationContext(), activity,"public_toolbar_back") != null) {
            // A click on the view returned for "public_toolbar_back" goes back through
            // onBackPressed.
            UiUtils.b(activity.getApplicationContext(), activity,"public_toolbar_back").setOnClickListener(v -> activity.onBackPressed());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.d(activity + " - onActivityStopped");
    }
}
