/*
 * Supplies this module's settings to the app framework's configuration hooks. The only work done
 * is registering PermissionAppLifecycle for application start-up and one fragment lifecycle
 * callback. Both its body and the options and activity hooks are empty.
 */
package com.dranemex.permissionsdk.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

public final class GlobalConfiguration implements ConfigModule {
    //将app的全局配置信息封装进module(这里使用Java配置)
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {

    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // The application-level lifecycle is how PermissionApplication gets initialised when the
        // app is created.
        lifecycles.add(new PermissionAppLifecycle());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // The callback overrides only onFragmentDestroyed and does nothing in it, so registering
        // it has no visible effect.
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            }
        });
    }
}
