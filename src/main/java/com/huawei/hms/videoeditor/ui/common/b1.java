package com.huawei.hms.videoeditor.ui.common;

import com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity;

/**
 * Builder needs an app component and a module before build().
 */
public interface b1 {
    void a(FinishPageForAnimationActivity activity);

    interface a {
        a a(gl appComponent);

        a b(w0 module);

        b1 build();
    }
}
