/*
 * Wraps one library bar builder per page or dialog. A static with method builds it, each setter
 * forwards to the library and returns this, and init applies everything set so far, so settings
 * must come before init. The activity and dialog are kept only for destroy.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

/**
 * The app's status/navigation bar styling API, on the immersionbar library
 * (com.gyf.immersionbar.ImmersionBar): a dialog's bar is set up under a tag and released with
 * destroy().
 */
public class ImmersionBar {
    private final com.gyf.immersionbar.ImmersionBar bar;
    private final Activity activity;
    private final Dialog dialog;

    /**
     * Private, so every instance comes from a with method, and dialog stays null for activity and
     * fragment bars.
     */
    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar, Activity activity, Dialog dialog) {
        this.bar = bar;
        this.activity = activity;
        this.dialog = dialog;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity), activity, null);
    }

    /**
     * getActivity is null for a detached fragment; that activity is read only by destroy, which a
     * fragment bar skips because its dialog is null.
     */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(fragment), fragment.getActivity(), null);
    }

    /**
     * The bar of a dialog shown over the activity; the tag only names it for the reader.
     */
    public static ImmersionBar with(Activity activity, Dialog dialog, String tag) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity, dialog), activity, dialog);
    }

    public static int getStatusBarHeight(Activity activity) {
        return com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(activity);
    }

    /**
     * Makes the status bar transparent over the given drawable, which fills the window behind the
     * content.
     */
    public static void setThisStatusBarDrawable(Activity activity, int drawableRes) {
        // Applies a transparent status bar at once through a fresh library builder, then sets the
        // decor view background, which shows through that bar.
        com.gyf.immersionbar.ImmersionBar.with(activity).transparentStatusBar().init();
        activity.getWindow().getDecorView().setBackgroundResource(drawableRes);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public ImmersionBar navigationBarEnable(boolean enable) {
        bar.navigationBarEnable(enable);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        bar.fitsSystemWindows(fits);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont, float statusAlpha) {
        bar.statusBarDarkFont(darkFont, statusAlpha);
        return this;
    }

    /**
     * Passes on the library flag carried by the app enum.
     */
    public ImmersionBar hideBar(BarHide barHide) {
        bar.hideBar(barHide.flag);
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        bar.titleBar(viewId);
        return this;
    }

    public ImmersionBar reset() {
        bar.reset();
        return this;
    }

    /**
     * Ends the chain; settings made after this call wait for another init.
     */
    public void init() {
        bar.init();
    }

    /**
     * Releases a dialog's bar; an activity's or fragment's bar is released by the library when
     * the page is destroyed.
     */
    public void destroy() {
        // The null check keeps activity and fragment bars out of the library's dialog release, so
        // for them this call does nothing.
        if (dialog != null) {
            com.gyf.immersionbar.ImmersionBar.destroy(activity, dialog);
        }
    }
}
