/*
 * A single shared instance whose loadAd runs the config request on an io thread and reads the
 * answer on the main thread. In one onNext it caches a usable config, then either reports no
 * source through accept, or builds the ad parameters from the screen size and hands them to the
 * listener.
 */
package com.garmedex.frame.app.ad;

import android.app.Activity;
import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.huawei.hms.videoeditor.ui.common.AdConfigCache;
import com.huawei.hms.videoeditor.ui.common.AdRequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.huawei.hms.videoeditor.ui.common.AdServerApi;
import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.listener.AdConfigListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Fetches the server's ad config of a splash ad code, keeps it (AdConfigCache) and hands it to the
 * screen, which then asks the ad library for the ad.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the server for adCode's config. With a source, the listener gets the request
     * (getConfigSuccess) and then the config (onShowConfig), on the main thread; without one, or
     * when the server cannot be reached, accept(reason).
     */
    public void loadAd(Activity activity, String adCode, AdConfigListener listener) {
        // Falls back to the application context when no activity is given; this context serves the
        // app component, the error handler and the display metrics.
        Context context = activity != null ? activity : CommonApplication.getAppContext();
        // Request errors reach the listener's accept through the error handler's response
        // listener, with the Throwable as given.
        UiUtils.getAppComponent(context).repositoryManager().obtainRetrofitService(AdServerApi.class)
                .b(AdRequestBodyFactory.getInstance().buildRequestBody(adCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener((errorContext, t) -> listener.accept(t))
                        .build()) {
                    @Override
                    public void onNext(AdControllerInfo info) {
                        AdControllerInfo.DetailBean detail = info.getData();
                        // The answer is cached whenever the code is 200 with data, even when its
                        // source is 0, so a later lookup can find a config that cannot show an ad.
                        if (info.getCode() == 200 && detail != null) {
                            AdConfigCache.getInstance().put(adCode, info);
                        }
                        // Example: code 200 with advertSource 0 is cached above yet ends here;
                        // code 500 is not cached and also ends here.
                        if (info.getCode() != 200 || detail == null || detail.getAdvertSource() == 0) {
                            listener.accept("no ad source for " + adCode);
                            return;
                        }
                        // The full display size in pixels of the chosen context, passed on as the
                        // ad's requested size.
                        int width = context.getResources().getDisplayMetrics().widthPixels;
                        int height = context.getResources().getDisplayMetrics().heightPixels;
                        AdParam param = new AdParam(detail.getAdvertSource(), detail.getAppId(), detail.getAdvertId(),
                                detail.getAdvertType(), detail.getAdvertNumber(), adCode, width, height);
                        // AdConfig and AdParam carry the same values, and getConfigSuccess always
                        // comes before onShowConfig.
                        listener.getConfigSuccess(AdConfig.create(param.getSource(), param.getAppId(), param.getAdsId(),
                                param.getAdType(), param.getAdCount(), adCode, width, height), adCode);
                        listener.onShowConfig(param, adCode);
                    }
                });
    }
}
