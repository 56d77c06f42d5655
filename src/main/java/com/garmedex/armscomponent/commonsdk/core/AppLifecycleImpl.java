/*
 * Application start hook: onCreate initializes ARouter and then CommonApplication with the
 * Application, while attachBaseContext and onTerminate do nothing.
 */
package com.garmedex.armscomponent.commonsdk.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class AppLifecycleImpl implements AppLifecycles {
    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application app) {
        // ARouter.init(app) runs before CommonApplication.init(app); keep this order.
        ARouter.init(app);
        CommonApplication.init(app);
    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
