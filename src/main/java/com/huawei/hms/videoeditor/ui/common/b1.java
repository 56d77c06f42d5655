/*
 * Contract that takes a FinishPageForAnimationActivity; its nested builder chains an AppComponent
 * and an IContextView module, then build() returns the b1.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity;
import com.jess.arms.di.component.AppComponent;

public interface b1 {
    void a(FinishPageForAnimationActivity activity);

    interface a {
        a a(AppComponent appComponent);

        a b(IContextView module);

        b1 build();
    }
}
