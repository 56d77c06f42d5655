package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * RequestBody factory for the app's server calls: the request bean as JSON.
 */
public class rs {
    private static volatile rs instance;

    private rs() {
    }

    public static rs a() {
        if (instance == null) {
            synchronized (rs.class) {
                if (instance == null) {
                    instance = new rs();
                }
            }
        }
        return instance;
    }

    public RequestBody b(Object bean) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(bean));
    }
}
