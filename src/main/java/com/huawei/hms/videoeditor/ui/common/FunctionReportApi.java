package com.huawei.hms.videoeditor.ui.common;

import com.seldeno.adlibrary.finishpage.ad.bean.FunctionResponseInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's function-report API (base URL set by the common SDK's GlobalConfiguration).
 */
public interface FunctionReportApi {
    /**
     * Reports a function or payment event; the body is a FunctionReportInfo as JSON.
     */
    @POST("app/function/report")
    Observable<FunctionResponseInfo> a(@Body RequestBody body);
}
