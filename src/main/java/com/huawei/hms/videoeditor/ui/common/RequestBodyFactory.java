/*
 * Lazily created singleton that turns any request bean into JSON and wraps it as an OkHttp body
 * with a UTF-8 JSON media type.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * RequestBody factory for the app's server calls: the request bean as JSON.
 */
public class RequestBodyFactory {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads only a fully
     * constructed instance.
     */
    private static volatile RequestBodyFactory instance;

    private RequestBodyFactory() {
    }

    public static RequestBodyFactory getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (RequestBodyFactory.class) {
                if (instance == null) {
                    instance = new RequestBodyFactory();
                }
            }
        }
        return instance;
    }

    public RequestBody buildRequestBody(Object bean) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(bean));
    }
}
