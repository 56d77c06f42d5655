/*
 * Configures the shared app framework for the frame module. applyOptions installs an HTTP handler
 * that logs each request before it is sent and each response after it arrives. It also adds an
 * error listener that logs failures. The inject methods register this module's application and
 * activity lifecycle callbacks.
 */
package com.garmedex.frame.app.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.garmedex.armscomponent.commonsdk.core.ActivityLifecycleCallbacksImpl;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;

import java.util.List;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.globalHttpHandler(new GlobalHttpHandler() {
            @NonNull
            @Override
            public Response onHttpResultResponse(@Nullable String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response) {
                Timber.tag("hbqTag").i( " frameGlobalConfiguration applyOptions onHttpResultResponse url "+chain.request().url() );
                // The handler only logs, so returning the response unchanged passes it on as it
                // is.
                return response;
            }

            @NonNull
            @Override
            public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
                Timber.tag("hbqTag").i( " frameGlobalConfiguration applyOptions onHttpRequestBefore  "+chain.request().url()+" body "+ request.body());
                // Returning the same request means nothing is rewritten before it is sent.
                return request;
            }
        }).responseErrorListener(new ResponseErrorListener() {
            @Override
            public void handleResponseError(Context context, Throwable t) {
                // Errors are only logged, with no retry and no message to the user.
                Timber.tag("hbq").i(" frameGlobalConfiguration handleResponseError3333  "+t.getMessage());
            }
        });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // Without this entry, FrameAppLifecycle's startup hooks would never be called.
        lifecycles.add(new FrameAppLifecycle());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    /**
     * No fragment lifecycle callbacks are registered for this module.
     */
    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {

    }
}
