package com.garmedex.armscomponent.commonsdk.core;

import android.content.Context;

import com.huawei.hms.videoeditor.ui.common.om;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Both methods return their argument unchanged, so every request and response passes through as it
 * came.
 */
public class GlobalHttpHandler implements om {

    private Context context;

    public GlobalHttpHandler(Context context) {
        this.context = context;
    }

    @Override
    public Response a(String httpResult, Interceptor.Chain chain, Response response){
        return response;
    }

    @Override
    public Request b(Interceptor.Chain chain, Request request) {
        return request;
    }

}
