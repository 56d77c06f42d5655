/*
 * Application lifecycle hook whose only work is to initialise PermissionApplication with the
 * Application when it is created. The attach and terminate hooks do nothing.
 */
package com.dranemex.permissionsdk.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;

public class PermissionAppLifecycle implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {
        PermissionApplication.init(application);
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }
}
