/*
 * Registers with ARouter as an interceptor that lets every navigation through unchanged.
 */
package com.garmedex.frame.app.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * * alibaba-arouter 路由拦截
 */
@Interceptor(name = "RouterInterceptor", priority = 8)
public class RouterInterceptor implements IInterceptor {

    private Context appContext;

    @Override
    public void init(Context context) {
        // Keeps the context that ARouter passes in when it sets up the interceptor.
        appContext = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Calling onContinue for every postcard means this interceptor never blocks or redirects a
        // route.
        callback.onContinue(postcard);
    }

}
