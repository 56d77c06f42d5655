package com.garmedex.armscomponent.commonsdk.core;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.huawei.hms.videoeditor.ui.common.bl;

import com.huawei.hms.videoeditor.ui.common.gr;
import com.huawei.hms.videoeditor.ui.common.pl;
import com.huawei.hms.videoeditor.ui.common.xl;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

/**
 * Supplies the framework's global options and the lifecycle hooks added for activities, fragments
 * and the application.
 */
public class GlobalConfiguration implements ConfigModule {

    /**
     * 使用建造者模式配置框架的全局参数
     */
    @Override
    public void applyOptions(Context context, xl.b builder) {
        // NONE turns off the interceptor's request and response logging.
        builder.w(RequestInterceptor.Level.NONE);
        builder.q("https://appserver.example/api/")
                .u(new gr())
                .s(new GlobalHttpHandler(context))
                .x(new ResponseErrorHandler())
                .t((ctx, builder1) -> builder1.serializeNulls() .enableComplexMapKeySerialization() //支持将序列化key为object的map,默认只能序列化key为string的map
                )
                .v(new pl.b() {
                    @Override
                    public void a(Context context, OkHttpClient.Builder builder) {
                        // Lets RetrofitUrlManager swap the base URL at runtime on the shared
                        // OkHttp client.
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                .y(RxCacheProvider.INSTANCE);
    }

    /**
     * 向Activity的生命周期中注入一些自定义逻辑
     */
    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        // Hooks are appended, not replacing, so hooks added by other config modules still run.
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    /**
     * 向Fragment的生命周期中注入一些自定义逻辑
     */
    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentLifecycleCallbacksImpl());
    }

    /**
     * 向Application的生命周期中注入一些自定义逻辑
     */
    @Override
    public void injectAppLifecycle(Context context, List<bl> lifecycles) {
        lifecycles.add(new AppLifecycleImpl());
    }
}
