/*
 * Turns a failed request's Throwable into one Chinese message for the user and reports the error.
 * handleResponseError logs the throwable's message under the Catch-Error tag and picks a message
 * by exception type. For HTTP errors it lets getErrorMessage choose by status code, then passes
 * the text to UiUtils.f and the throwable to UMengAgent.reportError.
 */
package com.garmedex.armscomponent.commonsdk.core;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.open.umeng.push.UMengAgent;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public class ResponseErrorHandler implements ResponseErrorListener {
    @Override
    public void handleResponseError(Context context, Throwable t) {
        Timber.tag("Catch-Error").i(t.getMessage());
        // The default "unknown error" text stays for any type not matched below, for example an
        // IllegalStateException.
        String msg = "未知错误";
        if (t instanceof UnknownHostException) {
            msg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            msg = "请求网络超时";
        } else if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            msg = getErrorMessage(httpException);
        } else if (t instanceof JsonParseException || t instanceof ParseException
                || t instanceof JSONException || t instanceof JsonIOException) {
            msg = "数据解析错误";
        }
        UiUtils.f(msg);
        UMengAgent.reportError(context, t);
    }

    private String getErrorMessage(HttpException httpException) {
        // Only 500, 404, 403, 401 and 307 get fixed texts. Any other code, for example 502, falls
        // through to the exception's own message.
        return httpException.code() == 500
                ? "服务器发生错误"
                : httpException.code() == 404
                ? "请求地址不存在"
                : httpException.code() == 403
                ? "请求被服务器拒绝"
                : httpException.code() == 401
                ? "未授权"
                : httpException.code() == 307
                ? "请求被重定向到其他页面"
                : httpException.message();
    }
}
