/*
 * Logs the fragment lifecycle steps it overrides through Timber at debug level, each line being
 * the fragment's toString followed by a "Vip -" step name. Timber.d writes only to trees that have
 * been planted, so without one these calls print nothing.
 */
package com.dranemex.module.vip.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

/**
 * ================================================
 * 打印 {@link Fragment} 各生命周期回调的日志
 * ================================================
 */
public class VipFragmentLifecycleCallbacksImpl extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        // Attach comes first for a fragment, so this line opens its sequence.
        Timber.d(f.toString() + "Vip - onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.d(f.toString() + "Vip - onFragmentCreated");
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        Timber.d(f.toString() + "Vip - onFragmentActivityCreated");
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        // The created View v is not logged; only the fragment identifies the line.
        Timber.d(f.toString() + "Vip - onFragmentViewCreated");
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "Vip - onFragmentStarted");
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "Vip - onFragmentResumed");
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "Vip - onFragmentPaused");
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "Vip - onFragmentStopped");
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {
        // Appears only when the host saves state, so its position among the other lines varies.
        Timber.d(f.toString() + "Vip - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        // Can fire without onFragmentDestroyed when a fragment's view is torn down while the
        // fragment is kept, for example on the back stack.
        Timber.d(f.toString() + "Vip - onFragmentViewDestroyed");
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        Timber.d(f.toString() + "Vip - onFragmentDestroyed");
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        // Detach is the last step, closing the sequence opened by onFragmentAttached.
        Timber.d(f.toString() + "Vip - onFragmentDetached");
    }
}
