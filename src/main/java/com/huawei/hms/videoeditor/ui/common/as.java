/*
 * Contract that takes a FrameChangeIconActivity; its nested builder chains an AppComponent and an
 * ms module, then build() returns the as.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;
import com.jess.arms.di.component.AppComponent;

public interface as {
    void a(FrameChangeIconActivity activity);

    interface a {
        a a(AppComponent appComponent);

        a b(ms module);

        as build();
    }
}
