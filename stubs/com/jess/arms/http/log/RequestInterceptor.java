package com.jess.arms.http.log;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: the OkHttp interceptor
 * that runs the {@link GlobalHttpHandler} around each call and logs requests and responses (through
 * Timber) as far as its {@link Level} says.
 */
public class RequestInterceptor implements Interceptor {
    /** How much is logged: nothing, requests, responses, or both. */
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private static final String TAG = "RequestInterceptor";
    /** Bodies longer than this are not handed to the handler as text. */
    private static final long MAX_RESULT_BYTES = 1024 * 1024;

    private final GlobalHttpHandler handler;
    private final Level level;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.handler = handler;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (handler != null) {
            request = handler.onHttpRequestBefore(chain, request);
        }
        if (level == Level.REQUEST || level == Level.ALL) {
            Timber.tag(TAG).d("%s %s", request.method(), request.url());
        }
        Response response = chain.proceed(request);
        if (level == Level.RESPONSE || level == Level.ALL) {
            Timber.tag(TAG).d("%d %s", response.code(), response.request().url());
        }
        if (handler != null) {
            // The framework hands the handler the whole body as text. This stub peeks at most
            // MAX_RESULT_BYTES, cutting a longer body short, and leaves the body unread for
            // Retrofit.
            String result = response.body() == null ? null : response.peekBody(MAX_RESULT_BYTES).string();
            response = handler.onHttpResultResponse(result, chain, response);
        }
        return response;
    }
}
