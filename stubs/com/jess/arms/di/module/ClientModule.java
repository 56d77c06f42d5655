package com.jess.arms.di.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.utils.Preconditions;

import io.rx_cache2.internal.RxCache;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: builds the app's OkHttp
 * client (the {@link RequestInterceptor} with the configured GlobalHttpHandler and log level, then
 * the configured {@link OkhttpConfiguration}) and the Retrofit on it, against the configured base
 * URL, with RxJava2 calls and Gson bodies.
 */
public final class ClientModule {
    private static final int TIME_OUT_SECONDS = 10;

    private ClientModule() {
    }

    public interface OkhttpConfiguration {
        void configOkhttp(@NonNull Context context, @NonNull OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
        RxCache configRxCache(@NonNull Context context, @NonNull RxCache.Builder builder);
    }

    public static OkHttpClient provideClient(Context context, GlobalConfigModule config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor(config.globalHttpHandler(), config.printHttpLogLevel()));
        if (config.okhttpConfiguration() != null) {
            config.okhttpConfiguration().configOkhttp(context, builder);
        }
        return builder.build();
    }

    public static Retrofit provideRetrofit(Context context, GlobalConfigModule config, Gson gson) {
        // With no base URL set, this throws a NullPointerException. The framework's
        // GlobalConfigModule falls back to a default base URL instead.
        return new Retrofit.Builder()
                .baseUrl(Preconditions.checkNotNull(config.baseUrl(), "%s: no base URL configured", ClientModule.class.getName()))
                .client(provideClient(context, config))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
