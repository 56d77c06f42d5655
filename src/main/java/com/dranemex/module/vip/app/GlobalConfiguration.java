/*
 * Configures the vip module for the framework. It installs a global HTTP handler that returns each
 * request and response unchanged. It also adds the module's app, activity and fragment lifecycle
 * objects to the lists the framework passes in.
 */
package com.dranemex.module.vip.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ================================================
 * Vip 模块的 {@link ConfigModule} 实现
 * 注册 {@link AppLifecycles}, {@link Application.ActivityLifecycleCallbacks}, {@link FragmentManager.FragmentLifecycleCallbacks}
 * ================================================
 */
public class GlobalConfiguration implements ConfigModule {
    /**
     * 使用 {@link GlobalConfigModule.Builder} 给框架配置一些配置参数
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
        // Both hooks return their argument as is, so this handler neither edits requests nor
        // inspects responses; logic added here affects all traffic passing through it.
        builder.globalHttpHandler(new GlobalHttpHandler() {

            @NonNull
            @Override
            public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {

                //注意!!! 千万不返回 null !!!
                return request;
            }

            @NonNull
            @Override
            public Response onHttpResultResponse(@Nullable String domainName, @NonNull Interceptor.Chain chain, @NonNull Response response) {
                // domainName may be null and is not used.
                return response;
            }
        });
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {

        // Appended, not replacing, so entries that other modules add to the same list remain.
        lifecycles.add(new VipAppLifecycle());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new VipActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // Adds the logger that prints each overridden fragment lifecycle step with a "Vip -"
        // label.
        lifecycles.add(new VipFragmentLifecycleCallbacksImpl());
    }
}
