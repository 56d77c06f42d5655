/*
 * Central setup for the arms framework. Through its ConfigModule callbacks it fills the global
 * builder with network, image, JSON, error and cache options. It also adds one instance each of
 * this package's activity, fragment and application lifecycle classes to the lists it is given.
 * Those classes are what wire in UMeng reporting, the shared toolbar, and ARouter and
 * CommonApplication start-up.
 */
package com.garmedex.armscomponent.commonsdk.core;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.delegate.AppLifecycles;

import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

public class GlobalConfiguration implements ConfigModule {

    /**
     * 使用建造者模式配置框架的全局参数
     */
    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // HTTP logging is turned off entirely; raise the level here to see request and response
        // logs.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        // Gson writes null fields as JSON null instead of dropping them, and maps whose keys are
        // objects are serialized with structured keys.
        builder.baseurl("https://appserver.example/api/")
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .globalHttpHandler(new GlobalHttpHandler(context))
                .responseErrorListener(new ResponseErrorHandler())
                .gsonConfiguration((ctx, builder1) -> builder1.serializeNulls() .enableComplexMapKeySerialization() //支持将序列化key为object的map,默认只能序列化key为string的map
                )
                .okhttpConfiguration(new ClientModule.OkhttpConfiguration() {
                    @Override
                    public void configOkhttp(Context context, OkHttpClient.Builder builder) {
                        // RetrofitUrlManager wraps the OkHttp builder so requests can be sent to a
                        // base URL switched at runtime, not only the fixed one set above.
                        RetrofitUrlManager.getInstance().with(builder);
                    }
                })
                .rxCacheConfiguration(RxCacheProvider.INSTANCE);
    }

    /**
     * 向Activity的生命周期中注入一些自定义逻辑
     */
    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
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
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecycleImpl());
    }
}
