/*
 * Component interface whose Builder takes an AppComponent and an IContextView module, and whose
 * inject() fills a FinishPageForPicActivity.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.seldeno.adlibrary.finishpage.ui.FinishPageForPicActivity;
import com.jess.arms.di.component.AppComponent;

public interface FinishPageComponent2 {

    interface Builder{
        FinishPageComponent2.Builder setAppComponent(AppComponent appComponent);

        FinishPageComponent2.Builder setActivityModule(IContextView activityModule);

        FinishPageComponent2 build();
    }

    void inject(FinishPageForPicActivity finishPageForPicActivity);
}
