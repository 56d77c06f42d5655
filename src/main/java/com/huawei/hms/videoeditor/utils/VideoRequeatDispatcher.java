/*
 * Sends a video info request to the backend and reports the outcome through a
 * VideoRequestListener. getVideoUri takes the app's dependency component and obtains the Retrofit
 * VideoService. It posts the bean as a JSON body built by getCrpBody, runs the call on an IO
 * thread and delivers results on the main thread. Errors pass through an RxErrorHandler whose
 * listener calls fail, while each emitted VideoData goes to success.
 */
package com.huawei.hms.videoeditor.utils;

import android.content.Context;

import com.huawei.hms.videoeditor.model.api.VideoService;
import com.huawei.hms.videoeditor.model.bean.VideoData;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoRequeatDispatcher {
    private static VideoRequeatDispatcher ourInstance = new VideoRequeatDispatcher();

    private VideoRequeatDispatcher() {
    }

    public static VideoRequeatDispatcher getInstance() {
        if (ourInstance == null) {
            synchronized (VideoRequeatDispatcher.class) {
                if (ourInstance == null) {
                    ourInstance = new VideoRequeatDispatcher();
                }
            }
        }
        return ourInstance;
    }

    public void getVideoUri(PayCommentBean payCommentBean, VideoRequestListener vdeoRequestListener) {
        AppComponent appComponent = UiUtils.getAppComponent(CommonApplication.getAppContext());
        // Without an app component nothing is sent and the listener is never called, so the caller
        // gets neither success nor fail.
        if (appComponent == null) {
            return;
        }
        appComponent.repositoryManager()
                .obtainRetrofitService(VideoService.class)
                .getVideoInfo(getCrpBody(payCommentBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VideoData>(
                        RxErrorHandler.builder()
                                .with(CommonApplication.getAppContext())
                                .responseErrorListener(new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {
                                        vdeoRequestListener.fail();
                                    }
                                })
                                .build()) {
                    @Override
                    public void onNext(VideoData normalResponse) {
                        vdeoRequestListener.success(normalResponse);
                    }
                });
    }

    /**
     * Serializes the bean with JsonUtils and wraps the text as a UTF-8 JSON request body.
     */
    private RequestBody getCrpBody(PayCommentBean payCommentBean) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.toJson(payCommentBean));
    }
}
