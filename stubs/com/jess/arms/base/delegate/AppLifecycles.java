package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: hooks that a
 * ConfigModule adds to the Application's attachBaseContext, onCreate and onTerminate.
 */
public interface AppLifecycles {
    void attachBaseContext(@NonNull Context base);

    void onCreate(@NonNull Application application);

    void onTerminate(@NonNull Application application);
}
