/*
 * Drives the coupon check that runs before a reward or full-screen video ad.
 * queryCouponThenNavigate sends the common request data to the preferential-list endpoint with a
 * CouponResultHandler. That handler may call loadVipTypeList with a VipTypeListHandler, which
 * either opens the coupon page or calls back into showRewardOrFullVideo. Both loaders serialise a
 * PayCommentBean to a JSON body, run the call on the io scheduler, deliver on the main thread, and
 * turn request errors into the callback's fail(). getInstance hands out one instance, so
 * vipTypeList is shared by every caller.
 */
package com.dranemex.module.vip;

import android.content.Context;

import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.PageShowHelper;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.RewardAdLauncher;
import com.dranemex.module.vip.mvp.model.api.EasypayService;
import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import timber.log.Timber;

public class VipManager {

    /**
     * Created eagerly when the class loads, so getInstance normally returns it without entering
     * the synchronized block.
     */
    private static VipManager instance = new VipManager();
    /**
     * loadVipTypeList fills this list and passes it to its callback by reference; the next call
     * clears this same list.
     */
    private List<VipTypeList.VipTypeListBean> vipTypeList = new ArrayList();
    private List<VipSecuritiesTypeList.VipSecuritiesTypeListBean> vipSecuritiesTypeList = new ArrayList();
    private VipManager(){
        
    }

    public static VipManager getInstance() {
        if (instance == null) {
            synchronized (VipManager.class) {
                if (instance == null) {
                    instance = new VipManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the JSON from JsonUtils into a utf-8 application/json body; both loaders use it.
     */
    private RequestBody buildRequestBody(PayCommentBean payComment) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(payComment));
    }

    public void loadVipTypeList(PayCommentBean payComment, VipTypeListCallback callback) {
        // Cleared before each request so the addAll below does not append to a previous response.
        vipTypeList.clear();
        AppComponent appComponent = UiUtils.getAppComponent(CommonApplication.getAppContext());
        // Without an AppComponent no request is made and neither callback method runs.
        if (appComponent==null){
            return;
        }
        // The service call runs on the io scheduler and results come back on the main thread,
        // where the callbacks navigate.
        appComponent.repositoryManager().obtainRetrofitService(EasypayService.class)
                .getVipInfoList(buildRequestBody(payComment))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipTypeList>(RxErrorHandler
                        .builder()
                        .with(CommonApplication.getAppContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                // RxErrorHandler hands errors reaching the subscriber to this
                                // listener, which reports them as fail().
                                callback.fail();
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(VipTypeList value) {
                        Timber.tag("function_req").d("FunctionReportUtils FunctionInfo onNext  adCode : " + value);
                        // The full response is cached under "all_vipTypeList" before its data is
                        // copied into the shared list.
                        PrefsUtil.getInstance().putObject("all_vipTypeList", value);
                        vipTypeList.addAll(value.getData());
                        callback.onVipTypesLoaded(vipTypeList);
                    }
                });
    }

    /**
     * Keeps no state on this object; the bean goes to the callback as returned, and
     * CouponResultHandler treats null as no coupon.
     */
    public void loadPreferentialList(PayCommentBean payComment, CouponCallback callback) {
        AppComponent appComponent = UiUtils.getAppComponent(CommonApplication.getAppContext());
        if (appComponent==null){
            return;
        }
        appComponent.repositoryManager().obtainRetrofitService(EasypayService.class)
                .getPreferentialList(buildRequestBody(payComment))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<VipSecuritiesTypeList>(RxErrorHandler
                        .builder()
                        .with(CommonApplication.getAppContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                callback.fail();
                                Timber.tag("function_req").d("AdReportUtils reportAdInfo handleResponseError   : " + t.getMessage());
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(VipSecuritiesTypeList value) {
                        Timber.tag("function_req").d("FunctionReportUtils FunctionInfo onNext  adCode : " + value);
                        callback.onCouponLoaded(value.getData());
                    }
                });
    }

    /**
     * pageFunction and pageScene are only carried forward to the coupon page; toType, fullCode and
     * isShowAds also drive the ad fallback.
     */
    public void queryCouponThenNavigate(boolean isShowAds, String pageFunction, String pageScene, String toType, String fullCode) {
        PayCommentBean payComment = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payComment);

        // 优惠券查询结果处理
        loadPreferentialList(payComment, new CouponResultHandler(this, isShowAds, pageFunction, toType, pageScene, fullCode));
    }

    /**
     * Nothing happens when isShowAds is false. Otherwise, a toType accepted by
     * PageShowHelper.isFullVideoSupported shows the ad through RewardAdLauncher. Any other toType
     * routes to RewardOrFullVideoAdActivity with fullCode as its extra.
     */
    public void showRewardOrFullVideo(String toType, String fullCode, Boolean isShowAds) {
        if (isShowAds) {
            if (PageShowHelper.isFullVideoSupported(toType)) {
                new RewardAdLauncher().show(CommonApplication.getAppContext(), 3, fullCode);
            } else {
                // Navigation uses the application context; no Activity is available in this class.
                ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", fullCode)
                        .navigation(CommonApplication.getAppContext());
            }
        }
    }
}
