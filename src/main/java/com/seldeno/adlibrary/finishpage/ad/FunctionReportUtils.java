/*
 * Sends function usage reports, given as FunctionReportInfo objects, to a report server and counts
 * one failure case as a UMeng event. reportFunctionRequest logs each report field and passes the
 * report to reportFunctionInfo with the context from CommonApplication.getAppContext().
 * reportFunctionInfo builds the request body, runs the call on the io scheduler and handles the
 * reply on the main thread. When behavior is "VipPaySuccess", a failed call counts
 * vip_pay_success_server_err with errType "2", and a reply with any code other than 200 counts it
 * with errType "1". Other behaviors are only logged.
 */
package com.seldeno.adlibrary.finishpage.ad;

import android.content.Context;

import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionResponseInfo;
import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.huawei.hms.videoeditor.ui.common.RequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.FunctionReportApi;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.open.umeng.push.UMengAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import timber.log.Timber;

public class FunctionReportUtils {


    /**
     * Created at class initialization, so the locked branch of getInstance runs only if this field
     * is null. The class holds no other state.
     */
    private static FunctionReportUtils ourInstance = new FunctionReportUtils();

    public static FunctionReportUtils getInstance() {
        if (ourInstance == null) {
            synchronized (FunctionReportUtils.class) {
                if (ourInstance == null) {
                    ourInstance = new FunctionReportUtils();
                }
            }
        }
        return ourInstance;
    }

    private FunctionReportUtils() {
    }



    /**
     * functionReportInfo must be non-null, because both callbacks read its behavior. Unlike the ad
     * sender, this method logs the AppComponent and context before the null check, so a dropped
     * report still leaves a log line.
     */
    public void reportFunctionInfo(Context context, final FunctionReportInfo functionReportInfo) {
        AppComponent appComponent = UiUtils.getAppComponent(context);
        Timber.tag("function_req").d("FunctionReportUtils  FunctionInfo appComponent " +" : " +appComponent +" context "+context);
        if(appComponent == null ){
            return;
        }
        // Post the report through the app's Retrofit function report service
        appComponent.repositoryManager().obtainRetrofitService(FunctionReportApi.class)
                .a(RequestBodyFactory.getInstance().buildRequestBody(functionReportInfo)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<FunctionResponseInfo>(RxErrorHandler.builder().with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            // Runs when the call itself fails. errType "2" marks that case, while
                            // errType "1" below marks a reply that arrived with a non-200 code.
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // Behavior is checked for null first because equals is called on
                                // it. A null behavior skips the UMeng event, and the failure is
                                // only logged.
                                if (functionReportInfo.getBehavior() != null) {
                                    if (functionReportInfo.getBehavior().equals("VipPaySuccess")) {
                                        Map<String, String> map = new HashMap<>();
                                        map.put("errType", "2");
                                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success_server_err", map);
                                    }
                                }
                                Timber.tag("FunctionReportUtils1").d("FunctionReportUtils handleResponseError getMessage: "+t.getMessage());
                            }
                        }).build()) {
                    // A code of exactly 200 is the only success. Any other code, such as 500, is
                    // logged and, for VipPaySuccess, also counted with errType "1".
                    @Override
                    public void onNext(FunctionResponseInfo functionResponseInfo) {
                        if (functionResponseInfo.getCode() == 200){
                            Timber.tag("FunctionReportUtils1").d("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());
                        }else {
                            Timber.tag("FunctionReportUtils1").d("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());
                            if (functionReportInfo.getBehavior() != null) {
                                if (functionReportInfo.getBehavior().equals("VipPaySuccess")) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("errType", "1");
                                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success_server_err", map);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Null input is ignored. Each field is logged separately under the function_req tag before
     * sending. The log lines only call getters, so they do not change what is sent.
     */
    public void reportFunctionRequest(FunctionReportInfo functionReportInfo){
        if(functionReportInfo != null){
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 所属功能: " +functionReportInfo.getPageFunction());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 页面位置: " +functionReportInfo.getPageScene());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 页面样式: " +functionReportInfo.getPageStyle());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 用户是否会员: " +functionReportInfo.getUserVip());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 点击类型: " +functionReportInfo.getClickState());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 套餐id: " +functionReportInfo.getProductId());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 套餐名称: " +functionReportInfo.getProductName());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 套餐时长: " +functionReportInfo.getDuration());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 支付方式: " +functionReportInfo.getPayType());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 支付状态: " +functionReportInfo.getPayStatus());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 上报类型: " +functionReportInfo.getBehavior());
            Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 支付错误类型: " +functionReportInfo.getFailReason());
            reportFunctionInfo(CommonApplication.getAppContext(),functionReportInfo);
        }
    }
}
