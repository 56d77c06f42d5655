/*
 * Returns the splash activity class, leaving the Intent and the start to the caller.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;

/**
 * The splash screen that follows the launcher and the consent page: the normal splash, the one the
 * frame module's data-binding mapper registers.
 */
public class zs {
    private zs() {
    }

    public static Class<?> a() {
        return NormalSplashActivity.class;
    }
}
