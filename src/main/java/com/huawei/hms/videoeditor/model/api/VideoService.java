/*
 * Retrofit declaration of a single JSON POST that sends a caller-built request body and emits the
 * parsed VideoData through an RxJava Observable.
 */
package com.huawei.hms.videoeditor.model.api;

import com.huawei.hms.videoeditor.model.bean.VideoData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VideoService {
    @POST("https://api.example/api/app/transform/linkShareAnalysis")
    @Headers("Content-Type:application/json")
    Observable<VideoData> getVideoInfo(@Body RequestBody body);
}
