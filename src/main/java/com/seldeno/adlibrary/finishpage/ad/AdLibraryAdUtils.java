/*
 * Turns ad codes into third-party ad requests through one shared instance. dealFinishPageAdFetch
 * maps a finish-page code to a primary and a backup code and calls requestAd for each. requestAd
 * requests at once from any AdConfig already kept in mAdParamMap and, when asked, fetches the
 * code's config over the network with requestAdConfigByNet. The fetched config goes to dealShowAD,
 * which builds and stores an AdConfig and passes it to mainAdRequest, or to backupAdSourceRequest
 * when no request is wanted. Both pick a request class by source and advert type, using the
 * isSplashAd, isInterstitialAd and isGDTFullAdType checks, which read AdConfigCache.
 */
package com.seldeno.adlibrary.finishpage.ad;

import android.content.Context;
import android.text.TextUtils;

import com.seldeno.adlibrary.AdLibraryConfig;
import com.seldeno.adlibrary.AdManager;
import com.seldeno.adlibrary.ExpressAdRequest;
import com.seldeno.adlibrary.NativeAdRequest;
import com.seldeno.adlibrary.ToutiaoExpressAdRequest;
import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdConfigCallBack;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.AdRequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.AdServerApi;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.AdRequestListener;
import com.huawei.hms.videoeditor.ui.common.AdRequest;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.AdConfigCache;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.AdRequestLimitConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * 业务工具类
 */
public class AdLibraryAdUtils {

    /**
     * Created when the class loads, so getInstance normally returns it without taking the lock.
     */
    private static AdLibraryAdUtils ourInstance = new AdLibraryAdUtils();
    /**
     * Maps each ad code to the last AdConfig built by dealShowAD. requestAd reads it to request
     * right away, and dealShowAD removes an entry once the code's source turns 0. Keys are full ad
     * codes, so a primary code and its _backup1 code are stored separately.
     */
    private ConcurrentHashMap<String, AdConfig> mAdParamMap = new ConcurrentHashMap<>();




    /**
     * Null until ARouter injection runs in dealFinishPageAdFetch, which re-injects it on each
     * call; a null value there does not stop the ad fetch.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;


    private AdLibraryAdUtils(){}

    private ConcurrentHashMap<String, AdConfig> getAdParamMap() {
        return mAdParamMap;
    }

    /**
     * Double-checked lazy creation; since the field is already set at class load, the locked
     * branch runs only if it is null.
     */
    public static AdLibraryAdUtils getInstance(){
        if(ourInstance == null){
            synchronized (AdLibraryAdUtils.class){
                if (ourInstance == null) {
                    ourInstance = new AdLibraryAdUtils();
                }
            }
        }
        return ourInstance;
    }

    /**
     * 备用广告源请求
     */
    public void backupAdSourceRequest(AdConfig adParam,String adsCode,int adType){

        // Builds requests from an already prepared AdConfig with the same source and type checks
        // as mainAdRequest, but with no request-limit check, and it queues through
        // AdManager.addRequest instead of submitRequest. dealShowAD calls it when needToRequestAd
        // is false.
        switch (adParam.getSource()) {

                case 15: // GDT
                    // GDT is skipped when the code's cached config is a splash ad (type 1), an
                    // expired GDT full-screen video, or advert type 2, 12 or 15; otherwise type 6
                    // gets an express request and any other type a native one.
                    if (!AdLibraryAdUtils.getInstance().isSplashAd(adsCode) && !AdLibraryAdUtils.getInstance().isGDTFullAdType(adsCode)) {
                        if (!AdLibraryAdUtils.getInstance().isInterstitialAd(adsCode)) {
                            // 6: native express
                            if (adType == 6) {
                                AdRequest request = new ExpressAdRequest(adParam);
                                request.h(mRequestListener);
                                AdManager.getInstance().addRequest(request);
                            } else {
                                AdRequest request = new NativeAdRequest(adParam);
                                request.h(mRequestListener);
                                AdManager.getInstance().addRequest(request);
                            }
                        }
                    }

                    break;
                case 10: // Toutiao
                    if (!AdLibraryAdUtils.getInstance().isSplashAd(adsCode)) {
                        if (!AdLibraryAdUtils.getInstance().isInterstitialAd(adsCode)) {

                            // Only type 6 queues a Toutiao request here; other types build none,
                            // unlike mainAdRequest, which also handles type 9.
                            if (adType == 6) {

                                AdRequest request = new ToutiaoExpressAdRequest(adParam);
                                request.h(mRequestListener);
                                AdManager.getInstance().addRequest(request);
                            }

                        }
                    }


                    break;
                case 4:
                    if (!AdLibraryAdUtils.getInstance().isSplashAd(adsCode)) {
                        AdLibraryAdUtils.getInstance().isInterstitialAd(adsCode);
                    }

                    break;
            }
    }

    /**
     * 处理finish 页面广告请求
     */
    public void dealFinishPageAdFetch(Context context, String adsCode) {

        // Injection runs on every call so the switch is read fresh; when the service cannot be
        // resolved and stays null, the check below is skipped and ads are still fetched.
        ARouter.getInstance().inject(this);
        //关闭则不请求广告
        if (generalSwitchService != null && !generalSwitchService.isOpen_Ad_Finish() ) {
            Logger.d("MainAd", "MainAd", "AdLibraryAdUtils-dealFinishPageAdFetch--广告开关未开启 = " + adsCode);
            return;
        }

        // A null or empty code requests nothing.
        if (!TextUtils.isEmpty(adsCode)) {
            // Each known code yields its primary ad code followed by the same code with _backup1,
            // requested in that order; e.g. finish_comefrom_wifi_safe yields
            // wifi_finish_for_wifi_safe then wifi_finish_for_wifi_safe_backup1.
            ArrayList<String> finishAdList = new ArrayList<>();

            switch(adsCode) {
                case "finish_comefrom_mymv_fetchtxt":
                    finishAdList.add("mymv_finish_for_fetch_txt");
                    finishAdList.add("mymv_finish_for_fetch_txt_backup1");
                    break;
                case "clean_content_pic_cache":
                    finishAdList.add("clean_finish_for_deepclean");
                    finishAdList.add("clean_finish_for_deepclean_backup1");
                    break;
                case "finish_comefrom_wifi_safe":
                    finishAdList.add("wifi_finish_for_wifi_safe");
                    finishAdList.add("wifi_finish_for_wifi_safe_backup1");
                    break;
                case "finishpage_comefrom_deletepic":
                    finishAdList.add("pic_finish_for_deletepic");
                    finishAdList.add("pic_finish_for_deletepic_backup1");
                    break;
                // Both codes here share the clean_finish_for_wx pair; the safebox and the
                // processclean/memoryClean cases below do the same with their pairs.
                case "clean_content_wxFinish":
                case "clean_content_wxClean":
                    finishAdList.add("clean_finish_for_wx");
                    finishAdList.add("clean_finish_for_wx_backup1");
                    break;
                case "finishpage_comefrom_safebox_for_pic":
                case "finishpage_comefrom_safebox_for_video":
                    finishAdList.add("pic_finish_for_safebox");
                    finishAdList.add("pic_finish_for_safebox_backup1");
                    break;
                case "finishpage_comefrom_settingsecretcode":
                    finishAdList.add("pic_finish_for_settingsecretcode");
                    finishAdList.add("pic_finish_for_settingsecretcode_backup1");
                    break;
                case "finish_comefrom_wifi_speed":
                    finishAdList.add("wifi_finish_for_wifi_speed");
                    finishAdList.add("wifi_finish_for_wifi_speed_backup1");
                    break;
                case "finish_comefrom_wifi_bodyguard":
                    finishAdList.add("wifi_finish_for_bodyguard");
                    finishAdList.add("wifi_finish_for_bodyguard_backup1");
                    break;
                case "finish_comefrom_healthy_step":
                    finishAdList.add("healthy_finish_for_count_step");
                    finishAdList.add("healthy_finish_for_count_step_backup1");
                    break;
                case "finish_comefrom_wifi_video_wap":
                    finishAdList.add("wifi_finish_for_video_wap");
                    finishAdList.add("wifi_finish_for_video_wap_backup1");
                    break;
                case "finish_comefrom_wifi_signalboost":
                    finishAdList.add("wifi_finish_for_signalboost");
                    finishAdList.add("wifi_finish_for_signalboost_backup1");
                    break;
                case "finishpage_comefrom_deletevideo":
                    finishAdList.add("pic_finish_for_deletevideo");
                    finishAdList.add("pic_finish_for_deletevideo_backup1");
                    break;
                case "clean_content_qqClean":
                    finishAdList.add("clean_finish_for_qq");
                    finishAdList.add("clean_finish_for_qq_backup1");
                    break;
                case "clean_content_dust":
                    finishAdList.add("clean_finish_for_dustclean");
                    finishAdList.add("clean_finish_for_dustclean_backup1");
                    break;
                case "finish_comefrom_healthy_funcevent":
                    finishAdList.add("healthy_finish_for_func_event");
                    finishAdList.add("healthy_finish_for_func_event_backup1");
                    break;
                case "finish_comefrom_mymv_watermarker":
                    finishAdList.add("mymv_finish_for_delete_watermarker");
                    finishAdList.add("mymv_finish_for_delete_watermarker_backup1");
                    break;
                case "finish_comefrom_mymv_product_content":
                    finishAdList.add("mymv_finish_for_product_content");
                    finishAdList.add("mymv_finish_for_product_content_backup1");
                    break;
                case "finishpage_comefrom_restorevideo":
                    finishAdList.add("pic_finish_for_restore_video");
                    finishAdList.add("pic_finish_for_restore_video_backup1");
                    break;
                case "clean_content_optimize":
                    finishAdList.add("clean_finish_for_optimize");
                    finishAdList.add("clean_finish_for_optimize_backup1");
                    break;
                case "finishpage_comefrom_changeicon":
                    finishAdList.add("pic_finish_for_changeicon");
                    finishAdList.add("pic_finish_for_changeicon_backup1");
                    break;
                case "clean_content_uninstall_file":
                    finishAdList.add("clean_finish_all_page");
                    finishAdList.add("clean_finish_all_page_backup1");
                    break;
                case "clean_content_garbageClean":
                    finishAdList.add("clean_finish_for_garbage");
                    finishAdList.add("clean_finish_for_garbage_backup1");
                    break;
                case "clean_content_processclean":
                case "clean_content_memoryClean":
                    finishAdList.add("clean_finish_for_speed");
                    finishAdList.add("clean_finish_for_speed_backup1");
                    break;
                case "finish_comefrom_wifi_chat_wap":
                    finishAdList.add("wifi_finish_for_chat_wap");
                    finishAdList.add("wifi_finish_for_chat_wap_backup1");
                    break;
                case "finishpage_comefrom_restorepic":
                    finishAdList.add("pic_finish_for_restore");
                    finishAdList.add("pic_finish_for_restore_backup1");
                    break;
                case "finish_comefrom_wifi_search_wap":
                    finishAdList.add("wifi_finish_for_search_wap");
                    finishAdList.add("wifi_finish_for_search_wap_backup1");
                    break;
                case "clean_content_short_video":
                    finishAdList.add("clean_finish_for_shortvideo");
                    finishAdList.add("clean_finish_for_shortvideo_backup1");
                    break;
                case "finish_comefrom_mymv_product_title":
                    finishAdList.add("mymv_finish_for_product_title");
                    finishAdList.add("mymv_finish_for_product_title_backup1");
                    break;

                // An unmatched code leaves the list empty, so the loop below requests nothing and
                // logs nothing.
                default:
                    break;

            }


            // Each code goes through requestAd with needToRequestAd true, so every one triggers a
            // network config fetch besides any immediate request from a stored AdConfig.
            for (String adCode : finishAdList) {
                Logger.exi("MainAd", "AdLibraryAdUtils dealFinishPageAdFetch 请求广告code配置  ", adCode);
                requestAd(context, adCode, true);
            }

        }
    }


    /**
     * Builds an AdConfig from a fetched config and starts or queues its request; it is the success
     * path of requestAd's network callback. A null data bean ends it with no change to
     * mAdParamMap.
     */
    public void dealShowAD(AdControllerInfo adControllerInfo ,String adsCode,boolean needToRequestAd) {

        Logger.exi("MainAd", "AdLibraryAdUtils---dealShowAD--处理广告展示 adsCode = ", adsCode," needToRequestAd = ",needToRequestAd);


        AdControllerInfo.DetailBean detailBean = adControllerInfo.getData();
        Logger.exi("MainAd", "AdLibraryAdUtils---dealShowAD---处理广告展示 detailBean = ", detailBean);
        if(detailBean == null) {
            return;
        }

        // nativeAdType follows the ad code text, checked in order: any code with _backup gives 3,
        // else one with recommend gives 1, else one with clean_finish_ gives 2, else 4. For
        // example clean_finish_for_wx_backup1 gives 3, clean_finish_for_wx gives 2 and
        // wifi_finish_for_wifi_safe gives 4.
        int nativeAdType = 4;
        if(adsCode.contains("_backup")) {
            nativeAdType = 3;
        } else if (adsCode.contains("recommend") && !adsCode.contains("_backup")) {
            nativeAdType = 1;
        } else if (adsCode.contains("clean_finish_") && !adsCode.contains("_backup") && !adsCode.contains("recommend")) {
            nativeAdType = 2;
        }

        int source = detailBean.getAdvertSource();
        Logger.exi("MainAd", "AdLibraryAdUtils dealShowAD 数据请求 getResource ", source," adsCode ",adsCode," nativeAdType = ",nativeAdType);

        // With source 0, a previously stored AdConfig for this code is handed to
        // AdManager.refreshAdConfig and then dropped from the map, and no request is made.
        if (source == 0) {
            //由有使用数据源转 不使用数据源 缓存数据更新
            if(mAdParamMap.get(adsCode) != null) {
                Logger.exi("MainAd", "AdLibraryAdUtils dealShowAD 从有使用数据源转 不使用数据源 缓存数据更新 ", adsCode);
                AdManager.getInstance().refreshAdConfig(mAdParamMap.get(adsCode));
                mAdParamMap.remove(adsCode);
            }

            return;
        }

        // The new AdConfig is stored before the id checks below, so a config with a blank appId or
        // adsId still lands in mAdParamMap, where requestAd later stops at its own checks.
        AdConfig adParam = AdConfig.create(source, nativeAdType, detailBean.getId(), detailBean.getAppId(), detailBean.getAdvertId(), adsCode, detailBean.getAdvertNumber(), detailBean.getAdvertType(), detailBean.getRequestLimitNum());

        mAdParamMap.put(adsCode, adParam);

        Logger.exi("MainAd", "AdLibraryAdUtils requestAd更新保存记录 ", adsCode, " getAppId ", adParam.getAppId(), " getSource ", adParam.getSource(), " getAdsId ", adParam.getAdsId()," needToRequestAd ",needToRequestAd);
        // Unlike requestAd, these checks make no exception for source 14, so a source-14 config
        // without ids is stored but not requested here.
        if (TextUtils.isEmpty(adParam.getAppId())) {
            return;
        }
        if (TextUtils.isEmpty(adParam.getAdsId())) {
            return;
        }


        // In both branches the bean's advert type, not nativeAdType, chooses the request class;
        // mainAdRequest goes through the request-limit check and submitRequest, while
        // backupAdSourceRequest skips the limit and uses addRequest.
        if(needToRequestAd) {
            Logger.exi("MainAd", "AdLibraryAdUtils 请求第三方广告 首次请求 ", adsCode," getAdvertId ",detailBean.getAdvertId());
            mainAdRequest(adParam, adsCode, detailBean.getAdvertType());

        } else {
            Logger.exi("MainAd", "AdLibraryAdUtils 请求第三方广告备选配置 不请求广告，只取配置 ", adsCode," getAdvertId ",detailBean.getAdvertId());
            backupAdSourceRequest(adParam, adsCode, detailBean.getAdvertType());

        }

    }


    /**
     * Requests an ad for one code in two steps: an immediate request from a stored AdConfig, then,
     * if needToRequestAd is true, a network fetch whose result goes to dealShowAD. With a stored
     * config and a true flag, the code is therefore requested twice, once here and again through
     * dealShowAD.
     */
    public void requestAd(Context context, String adsCode, boolean needToRequestAd) {

        if (mAdParamMap.containsKey(adsCode)) {
            AdConfig adParam = mAdParamMap.get(adsCode);

            Logger.exi("MainAd", "AdLibraryAdUtils 请求第三方广告 有hashmap保存记录 ", adsCode, " getSource ", adParam.getSource(), " getAdsId ", adParam.getAdsId(), " adParam.getSource() ", adParam.getSource());

            // source 14 needs no appId / adsId
            if (TextUtils.isEmpty(adParam.getAppId()) && (adParam.getSource() != 14)) {
                // The toast shows only in debug builds, but the return always happens and leaves
                // the whole method, so a stored config with a blank appId or adsId (outside source
                // 14) also blocks the network fetch below and keeps that entry in the map.
                if (AdLibraryConfig.debug) {
                    ToastUtils.showShort("appId 为空 请检查后台广告配置 " + adsCode);

                }
                return;
            }
            if (TextUtils.isEmpty(adParam.getAdsId()) && (adParam.getSource() != 14)) {
                if (AdLibraryConfig.debug) {
                    ToastUtils.showShort("adsId 为空 请检查后台广告配置 " + adsCode);

                }
                return;
            }

            // The advert type comes from AdConfigCache rather than the stored AdConfig; with no
            // cached info it stays -1, which in mainAdRequest means a native request for GDT and
            // none for Toutiao.
            AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(adsCode, false);
            int adShowType = -1;
            if (adControllerInfo != null && adControllerInfo.getData() != null) {
                adShowType = adControllerInfo.getData().getAdvertType();
            }

            mainAdRequest(adParam, adsCode, adShowType);


        }

        Logger.exi("MainAd", "AdLibraryAdUtils requestAd adsCode =  ", adsCode, " ，isReqConfig +", needToRequestAd);
        // A code with no stored AdConfig and a false flag gets no request at all.
        if (needToRequestAd) {
            requestAdConfigByNet(context, adsCode, new AdConfigCallBack() {
                @Override
                public void showConfigInfo(AdControllerInfo info, String configCode) {

                    // needToRequestAd is always true here, since the callback is created only in
                    // that branch, so dealShowAD takes the mainAdRequest path.
                    dealShowAD(info, configCode, needToRequestAd);
                    //这里也要存本地缓存
                    if (info != null && info.getData() != null && !TextUtils.isEmpty(info.getData().getAppId())) {
                        // Saved only when the data carries a non-empty appId; requestAdConfigByNet
                        // has already cached a code-200 result, so this also rewrites entries that
                        // came from its cache fallback.
                        AdConfigCache.getInstance().put(adsCode, info);
                    }
                }

                @Override
                public void failToFetchConfigInfo(String configCode) {

                }

            });
        }
    }

    /**
     * True only for a cached config with source 15, advert type 5 and an expired cache entry. For
     * example source 15 with type 5 that is not yet expired returns false, so mainAdRequest and
     * backupAdSourceRequest still build a GDT native request for it; a missing cache entry also
     * returns false.
     */
    public boolean isGDTFullAdType(String adsCode) {
        AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(adsCode, false);
        if (adControllerInfo == null || adControllerInfo.getData() == null) {
            return false;
        }
        AdControllerInfo.DetailBean detailBean = adControllerInfo.getData();
        Logger.exi("MainAd", "AdLibraryAdUtils isGDTFullAdType getResource ", detailBean.getAdvertSource(), " adsCode ", adsCode);
        // source 15 (GDT) with advert type 5 (full-screen video)
        if (detailBean.getAdvertSource() == 15 && detailBean.getAdvertType() == 5) {
            if(AdConfigCache.getInstance().isExpired(adsCode)) {
                return true;
            }
        }
        return false;

    }


    /**
     * True when the cached advert type is 2, 12 or 15; missing cache info or data counts as false,
     * so codes with no cached config are never filtered out here.
     */
    public boolean isInterstitialAd(String adsCode) {
        AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(adsCode, false);
        if (adControllerInfo == null || adControllerInfo.getData() == null) {
            return false;
        }
        AdControllerInfo.DetailBean detailBean = adControllerInfo.getData();
        if (detailBean.getAdvertType() == 2 ||
        detailBean.getAdvertType() == 12 ||
                detailBean.getAdvertType() == 15) {
            return true;
        }

        return false;

    }


    /**
     * True only for cached advert type 1; missing cache info gives false.
     */
    public boolean isSplashAd(String adsCode) {
        AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(adsCode, false);
        if (adControllerInfo == null || adControllerInfo.getData() == null) {
            return false;
        }
        AdControllerInfo.DetailBean detailBean = adControllerInfo.getData();
        if (detailBean.getAdvertType() == 1) {
            return true;
        }

        return false;

    }




    /**
     * Attached with h to every request built by backupAdSourceRequest and mainAdRequest; none of
     * its callbacks changes any state.
     */
    private AdRequestListener mRequestListener = new AdRequestListener() {
        @Override
        public void request(AdConfig adParam) {
            switch (adParam.getSource()) {
                case 15:
                    break;

            }
        }

        @Override
        public void success(AdConfig adParam, int adType) {
            switch (adParam.getSource()) {
                case 15:
                    break;

            }
        }

        @Override
        public void fail(AdConfig adParam, String error) {
            switch (adParam.getSource()) {
                case 15:
                    break;

            }
        }

    };

    /**
     * Fetches a code's ad config from the server and reports through callBack, falling back to
     * AdConfigCache when the server errors or answers with a code other than 200. The request runs
     * on the io scheduler and its results are handled on the Android main thread.
     */
    public void requestAdConfigByNet(Context context, final String adCode, final AdConfigCallBack callBack) {

        AppComponent appComponent = UiUtils.getAppComponent(context);
        timber.log.Timber.tag("MainAd").d("AdNetConfigControler  fetchAdNetConfig appComponent  : " + appComponent + " context " + context);
        // Without an AppComponent for the context it returns silently and calls neither callback
        // method.
        if (appComponent == null) {
            return;
        }

        final AdServerApi adNetConfigApi = appComponent.repositoryManager().obtainRetrofitService(AdServerApi.class);

        adNetConfigApi.b(AdRequestBodyFactory.getInstance().buildRequestBody(adCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                timber.log.Timber.tag("MainAd").d("requestAdConfigByNet  handleResponseError   : " + t.getMessage());
                                //后台返回异常，使用本地数据请求广告
                                AdControllerInfo adControllerInfo = AdConfigCache.getInstance().getAdControllerInfo(adCode, true);
                                // The cache is read with the flag true here and on the non-200
                                // path, unlike the false used by isSplashAd and its peers; only a
                                // non-null appId is required, so an empty appId still reaches
                                // showConfigInfo.
                                if(adControllerInfo != null  && adControllerInfo.getData() != null && adControllerInfo.getData().getAppId() != null) {
                                    timber.log.Timber.tag("MainAd").d("requestAdConfigByNet  handleResponseError 后台返回异常，使用本地数据请求广告  : ");
                                    if(callBack != null) {
                                        callBack.showConfigInfo(adControllerInfo, adCode);
                                    }
                                } else {
                                    if(callBack != null) {
                                        callBack.failToFetchConfigInfo(adCode);
                                    }
                                }

                            }
                        }).build()) {
                    @Override
                    public void onNext(AdControllerInfo adControllerInfo) {
                        timber.log.Timber.tag("MainAd").d("requestAdConfigByNet  onNext  adCode : " + adCode);
                        if(adControllerInfo != null) {
                            timber.log.Timber.tag("MainAd").d("requestAdConfigByNet  onNext 后台数据 返回对象 : " + adControllerInfo.getData());
                        }
                        // Only a non-null body with code 200 is taken as the answer: with data it
                        // is cached and shown; without data a null entry is cached for the code
                        // and the fetch is reported as failed.
                        if (adControllerInfo != null && adControllerInfo.getCode() == 200 ) {
                            if (adControllerInfo.getData() != null) {
                                AdConfigCache.getInstance().put(adCode, adControllerInfo);

                                timber.log.Timber.tag("MainAd").d("AdNetConfigControler  onNext 后台数据 adCode : " + adControllerInfo.getData().toString());
                                // Unlike the fallback paths, this path calls callBack with no null
                                // check, so callers must pass one.
                                callBack.showConfigInfo(adControllerInfo, adCode);

                            } else {
                                AdConfigCache.getInstance().put(adCode, null);
                                callBack.failToFetchConfigInfo(adCode);
                            }


                        } else {
                            // Any other code, or a null body, takes the same cache fallback as the
                            // error handler.
                            AdControllerInfo adControllerInfoCache = AdConfigCache.getInstance().getAdControllerInfo(adCode, true);
                            if (adControllerInfoCache != null  && adControllerInfoCache.getData() != null && adControllerInfoCache.getData().getAppId() != null) {
                                if(callBack != null) {
                                    callBack.showConfigInfo(adControllerInfoCache, adCode);
                                }

                            } else {
                                if(callBack != null) {
                                    callBack.failToFetchConfigInfo(adCode);
                                }
                            }

                        }


                    }
                });

    }


    /**
     * Sends one request for an AdConfig once AdRequestLimitConfig allows it under the config's
     * request limit. adType is the advert type that picks the request class; adParam's own ad type
     * is only logged. Only sources 15 and 10 produce requests; other sources pass the limit check
     * and build none.
     */
    public void mainAdRequest(AdConfig adParam ,String adsCode, int adType) {

        Logger.exi("MainAd", "AdLibraryAdUtils---mainAdRequest----1131--  adsCode = ", adsCode, " adType = ", adParam.getAdType() + " getSource ", adParam.getSource());

        AdRequestLimitConfig.checkAdRequestStatus(adParam.getRequestLimitNum(), adsCode, new AdRequestLimitConfig.AdRequestLimitCallBack() {

            @Override
            public void adRequestSuccess() {
                switch (adParam.getSource()) {

                    case 15: // GDT

                        // Same filters as backupAdSourceRequest: a splash, expired GDT
                        // full-screen, or type 2, 12 or 15 code gets no GDT request here.
                        if (!AdLibraryAdUtils.getInstance().isSplashAd(adsCode) && !AdLibraryAdUtils.getInstance().isGDTFullAdType(adsCode)) {
                            if (!AdLibraryAdUtils.getInstance().isInterstitialAd(adsCode)) {

                                // 6: native express
                                if (adType == 6) {

                                    AdRequest request = new ExpressAdRequest(adParam);
                                    request.h(mRequestListener);
                                    AdManager.getInstance().submitRequest(request);
                                } else {
                                    AdRequest request = new NativeAdRequest(adParam);
                                    request.h(mRequestListener);
                                    AdManager.getInstance().submitRequest(request);
                                }

                            }
                        }

                        break;
                    case 10: // Toutiao
                        if (!AdLibraryAdUtils.getInstance().isSplashAd(adsCode)) {
                            if (!AdLibraryAdUtils.getInstance().isInterstitialAd(adsCode)) {
                                Logger.exi("MainAd", "AdLibraryAdUtils dealShowAD AdSource.AD_TOUTIAO adParam.getAdType()  ", adParam.getAdType());

                                // Toutiao uses the express request for types 6 and 9; type 5 only
                                // logs, and any other type, including the -1 that requestAd passes
                                // when nothing is cached, builds no request.
                                if (adType == 6) {
                                    Logger.exi("MainAd", "AdLibraryAdUtils dealShowAD AD_SHOW_TYPE_NATIVE_EXPRESS  ", adsCode);
                                    AdRequest request = new ToutiaoExpressAdRequest(adParam);
                                    request.h(mRequestListener);
                                    AdManager.getInstance().submitRequest(request);
                                } else if (adType == 5) {
                                    // full-screen video: no preload here
                                    Logger.exi("MainAd", "AdLibraryAdUtils---mainAdRequest----1056--  ", adsCode, "  是否是备选的全屏视频，是的话就不走 preloadToutiaoFullVideoAd");
                                } else if (adType == 9) {

                                    AdRequest request = new ToutiaoExpressAdRequest(adParam);
                                    request.h(mRequestListener);
                                    AdManager.getInstance().submitRequest(request);
                                }

                            }
                        }


                        break;
                }


            }

            @Override
            public void adRequestFail() {

            }

        });

    }


}
