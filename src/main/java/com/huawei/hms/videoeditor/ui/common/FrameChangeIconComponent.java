/*
 * The builder takes the app component and a ChangeIconViewModule. That same view supplies the
 * activity on which LayoutManagerFactory builds the three-column grid. inject(activity) then fills
 * the page's fields.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Wires the change-icon page: its presenter, the icon list and adapter, and the grid's layout
 * manager. The builder needs an app component and the page as its view before build().
 */
public interface FrameChangeIconComponent {
    void inject(FrameChangeIconActivity activity);

    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder module(ChangeIconViewModule module);

        FrameChangeIconComponent build();
    }
}
