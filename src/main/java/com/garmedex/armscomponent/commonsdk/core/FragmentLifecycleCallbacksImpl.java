/*
 * Fragment lifecycle hooks: every callback logs the fragment through Timber, and only two kinds of
 * callback do more than that. Create marks each fragment to be retained, and resume and pause
 * report to UMengAgent with the fragment's context. The framework receives this object through
 * GlobalConfiguration.injectFragmentLifecycle.
 */
package com.garmedex.armscomponent.commonsdk.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.open.umeng.push.UMengAgent;

import timber.log.Timber;

public class FragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.d(f.toString() + " FragmentLifecycle- onFragmentActivityCreated");
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        Timber.d(f.toString() + " FragmentLifecycle- onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.d(f.toString() + "FragmentLifecycle - onFragmentCreated");
        // This applies to every fragment created. The instance survives activity recreation on a
        // configuration change, so its onCreate and onDestroy are skipped then, and its fields
        // must not hold references to the old activity or its views.
        f.setRetainInstance(true);
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "FragmentLifecycle - onFragmentDestroyed");
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "FragmentLifecycle - onFragmentDetached");
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "FragmentLifecycle - onFragmentPaused");
        // Passes the fragment's context rather than a page name, unlike the activity hooks, which
        // call onPageStart and onPageEnd with a class name.
        UMengAgent.onPause(f.getContext());
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "FragmentLifecycle - onFragmentResumed");
        UMengAgent.onResume(f.getContext());
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        Timber.d(f.toString() + "FragmentLifecycle - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "FragmentLifecycle - onFragmentStarted");
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "FragmentLifecycle - onFragmentStopped");
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        Timber.d(f.toString() + "FragmentLifecycle - onFragmentViewCreated");
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "FragmentLifecycle - onFragmentViewDestroyed");
    }
}
