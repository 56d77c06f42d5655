/*
 * module(...) takes a FrameHomeModule, the home screen's view contract, and appComponent(...)
 * takes the app component. Once built, inject(activity) sets the activity's fields.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects FrameHomeActivity's presenter; built from the AppComponent and the activity as its view.
 */
public interface FrameHomeActivityComponent {
    void inject(FrameHomeActivity activity);

    interface Builder {
        Builder module(FrameHomeModule module);

        Builder appComponent(AppComponent appComponent);

        FrameHomeActivityComponent build();
    }
}
