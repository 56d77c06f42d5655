/*
 * Component contract for the restore history screen. Its Builder takes the view module and the
 * AppComponent, build() yields the component, and inject() fills the activity.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.dranemex.module.picrestore.mvp.ui.PicRestoreHistoryActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects the restore history screen's presenter (PicRestoreHistoryComponent builds it).
 */
public interface PicRestoreHistoryActivityComponent {

    void inject(PicRestoreHistoryActivity activity);

    interface Builder {
        Builder module(PicRestoreHistoryModule module);

        Builder appComponent(AppComponent appComponent);

        PicRestoreHistoryActivityComponent build();
    }
}
