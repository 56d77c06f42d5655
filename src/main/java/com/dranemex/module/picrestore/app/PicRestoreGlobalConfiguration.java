/*
 * Supplies a ConfigModule that leaves the global configuration builder untouched and adds no
 * activity or fragment callbacks. Its only contribution is one app-lifecycle object, appended to
 * the list passed to injectAppLifecycle.
 */
package com.dranemex.module.picrestore.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

public class PicRestoreGlobalConfiguration implements ConfigModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {

    }


    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        // Adds a new instance on each call; because its callbacks are empty, the entry does
        // nothing beyond sitting in the list.
        lifecycles.add(new PicRestoreAppLifecycle());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }
}
