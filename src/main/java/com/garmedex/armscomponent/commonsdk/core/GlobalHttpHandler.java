/*
 * Pass-through HTTP hook: onHttpRequestBefore hands the request on as given and
 * onHttpResultResponse returns the response unchanged, so no header or body is altered. The
 * constructor keeps the context it is given.
 */
package com.garmedex.armscomponent.commonsdk.core;

import android.content.Context;


import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class GlobalHttpHandler implements com.jess.arms.http.GlobalHttpHandler {

    private Context context;

    public GlobalHttpHandler(Context context) {
        this.context = context;
    }

    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response){
        return response;
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        return request;
    }

}
