package com.huawei.hms.videoeditor.ui.common;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's ad API (base URL set by the common SDK's GlobalConfiguration). Bodies are the
 * JSON that AdRequestBodyFactory builds.
 */
public interface AdServerApi {
    /**
     * Reports an ad event (request, response, exposure, click); the body is an AdReportInfo.
     */
    @POST("app/ad/report")
    Observable<Object> a(@Body RequestBody body);

    /**
     * The ad config of the ad code the body names.
     */
    @POST("app/ad/config")
    Observable<AdControllerInfo> b(@Body RequestBody body);
}
