/*
 * Implements the AppLifecycles callbacks for attach, create and terminate, with every callback
 * body empty, so registering it adds no work at application startup or shutdown.
 */
package com.dranemex.module.picrestore.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.base.delegate.AppLifecycles;

public class PicRestoreAppLifecycle implements AppLifecycles {

    @Override
    public void attachBaseContext(@NonNull Context base) {

    }

    @Override
    public void onCreate(@NonNull Application application) {

    }

    @Override
    public void onTerminate(@NonNull Application application) {

    }
}
