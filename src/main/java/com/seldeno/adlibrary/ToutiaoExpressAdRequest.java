/*
 * Requests template (express) ads through a TTAdNative, renders them and keeps them in store for
 * later display. The constructor builds the TTAdNative once from the manager for the config's app
 * id. d() builds an AdSlot from config, starts the asynchronous load and reports the request at
 * once. The load callback either marks failure, or renders the ads and then, in a task given to
 * ThreadTaskUtil, wraps each ad in an AdLoadResult, stores it and tags its view with it. The
 * interaction listeners set in renderExpressAds read that tag to reach the per-ad listener; state,
 * store, listener and config are fields inherited from AdRequest.
 */
package com.seldeno.adlibrary;

import android.view.View;

import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdLoadResult;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.test.AdDebugReporter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.huawei.hms.videoeditor.ui.common.AdRequest;
import com.huawei.hms.videoeditor.ui.common.AdRequestUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;

import java.util.List;
import java.util.UUID;

/**
 * 穿山甲模板广告
 */
public class ToutiaoExpressAdRequest extends AdRequest {

    /**
     * Created once per request object, so repeated d() calls reuse the same TTAdNative for this
     * config's app id.
     */
    private final TTAdNative adNative;

    public ToutiaoExpressAdRequest(AdConfig conf) {
        super(conf);

        adNative = AdSdkManager.getAdManager(conf.getAppId()).createAdNative(CommonApplication.getAppContext());

    }

    /**
     * Does nothing when state is 5. state is set to 4 on load failure or an empty result, and to 3
     * once every returned ad is stored in store.
     */
    @Override
    public void d() {
        if (state == 5) {
            return;
        }

        LogUtils.i("MainAd", "ToutiaoExpressAdRequest requestAd  " + config.getAdsId() + " getAppId " + config.getAppId() + " 广告code " + config.getAdCode());

        timber.log.Timber.tag(Logger.acan).d("ToutiaoExpressAdRequest  requestAd Utils.getScreenWidth()  : " + AdRequestUtils.c());

        // Converts the value from AdRequestUtils.c() from px to dp with the app's display density;
        // for example 1080 at density 3.0 gives a requestWidth of 360.
        float requestWidth = DisplayUtil.px2dp(CommonApplication.getAppContext(), AdRequestUtils.c());

        timber.log.Timber.tag(Logger.acan).d("ToutiaoExpressAdRequest  requestAd requestWidth  : " + requestWidth);

        // The slot asks for config.getAdCount() ads under code id getAdsId(), with only the width
        // set and the height passed as 0, so the load callback can return several ads, each
        // handled in the loops below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getAdsId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(requestWidth, 0)
                .setAdCount(config.getAdCount())
                .build();

        // The load is asynchronous: d() returns after the reporting below, and state is changed
        // only inside these callbacks.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Every listener callback here is null-guarded, because listener may not be set.
                state = 4;
                LogUtils.e("MainAd", "请求头条模板广告失败: appid  " + config.getAppId() + " adsid " + config.getAdsId() + "--error msg: -" + message + "--error code:" + code +" 广告code " + config.getAdCode());
                AdRequestUtils.e("ad_fail_notice", config);
                AdDebugReporter.reportFail(config);
                // The failure is reported with result 0 and a reason built as code_message, while
                // listener gets code---message; code 40016 with message x gives 40016_x and
                // 40016---x.
                AdReportUtils.getInstance().reportAdResponse(config, 0, code + "_" + message);
                if (listener != null) {
                    listener.fail(config, code + "---" + message);
                }
                // Only for code 40016 is the SDK initialised again for this app id; both callbacks
                // are empty and any Throwable is caught, so this request stays in state 4 and is
                // not reissued here.
                if (code == 40016) {
                    // 尝试重新初始化 SDK
                    try {
                        AdSdkManager.init(CommonApplication.getAppContext(), config.getAppId(), new AdSdkManager.SdkInitCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    } catch (Throwable e) {
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                // A null or empty list sets state to 4 and is reported as a failure, but listener
                // receives success with a count of 0 rather than fail.
                if (ads == null || ads.size() == 0) {
                    state = 4;
                    if (listener != null) {
                        listener.success(config, 0);
                    }
                    AdRequestUtils.e("ad_fail_notice", config);
                    LogUtils.e("MainAd", "请求头条模板广告失败:  " + config.getAdCode() + config.getAdsId() + "--返回条数为0" + " - 广告code " + config.getAdCode());
                    AdReportUtils.getInstance().reportAdResponse(config, 0, "ads == null || ads.size() == 0");
                    return;
                }
                LogUtils.i("MainAd", "请求头条模板广告成功:  " + config.getAdsId()
                        + "  广告条数：  " + ads.size() +" 广告code " + config.getAdCode());

                // Rendering starts before the task below tags each view; the interaction listeners
                // test the tag with instanceof, so a show or click arriving before tagging skips
                // the per-ad listener.
                renderExpressAds(ads);
                // Success is reported with result 1 as soon as the list is non-empty, before the
                // ads are stored.
                AdReportUtils.getInstance().reportAdResponse(config, 1, null);

                // Storing, tagging, saving the time and the success call all happen in this task,
                // so listener.success comes only after state becomes 3.
                ThreadTaskUtil.executeNormalTask("ToutiaoExpressAdRequest", new Runnable() {
                    @Override
                    public void run() {
                        // One timestamp is taken for the whole batch, so every AdLoadResult gets
                        // the same load time and the same value is saved to prefs below.
                        long ts = System.currentTimeMillis();
                        for (TTNativeExpressAd ttNativeExpressAd : ads) {
                            AdLoadResult adLoadResult = new AdLoadResult(config);
                            adLoadResult.setUuid(UUID.randomUUID().toString());
                            adLoadResult.setTitle("");
                            adLoadResult.setLoadTime(ts);
                            adLoadResult.setAd(ttNativeExpressAd);
                            store.a(adLoadResult);
                            // The tag lets the interaction listeners map a view back to its
                            // AdLoadResult; an ad whose express view is null stays in store
                            // untagged.
                            if (ttNativeExpressAd.getExpressAdView() != null) {
                                ttNativeExpressAd.getExpressAdView().setTag(adLoadResult);
                            }
                        }
                        // Set only after the whole batch is in store, so state 3 never shows a
                        // partially stored batch.
                        state = 3;
                        AdRequestUtils.e("ad_success_notice", config);
                        LogUtils.i("MainAd", "头条模板:  RxBus  " + config.getAdsId() +" 广告code " + config.getAdCode());

                        // The key carries the ads id, so ads id 123 gives key_ad_request_time_123;
                        // it is overwritten on each non-empty load, and failed or empty loads
                        // leave it unchanged.
                        PrefsUtil.getInstance().putLong(
                                "key_ad_request_time_" + config.getAdsId(), ts);

                        AdDebugReporter.reportSuccess(config, ads.size());
                        if (listener != null) {
                            listener.success(config, ads.size());
                        }
                    }
                });
            }
        });

        // These run once the load call returns, for every call that gets past the state check,
        // whatever the load's outcome.
        AdDebugReporter.reportRequest(config);
        AdReportUtils.getInstance().reportAdRequest(config);
        if (listener != null) {
            listener.request(config);
        }
    }


    /**
     * Attaches listeners and starts rendering for each ad. Clicks and exposures are always
     * reported against config. The per-ad listener is called only when the view's tag is an
     * AdLoadResult.
     */
    private void renderExpressAds(List<TTNativeExpressAd> data) {
        for (TTNativeExpressAd ad : data) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    LogUtils.i("MainAd","头条模板广告被点击");
                    Logger.d("MainAd", "MainAd", "头条模板广告被点击");

                    // The click is reported against config with null extra arguments before the
                    // tag is checked, so it is counted even for an untagged view.
                    AdReportUtils.getInstance().reportAdClick(config, null, null, null);
                    Object tag = view.getTag();
                    if (tag instanceof AdLoadResult) {
                        AdLoadResult result = (AdLoadResult) tag;
                        LogUtils.i("MainAd","头条模板广告被点击" + result.getTitle());

                        if(result.getAdListener() != null){
                            result.getAdListener().onAdClick();
                        }
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    LogUtils.i("MainAd","头条模板广告展示");
                    Logger.d("MainAd", "MainAd", "头条模板广告展示");

                    // As with clicks, the exposure is counted regardless of the tag check.
                    AdReportUtils.getInstance().reportAdExposure(config, null,null,null);

                    Object tag = view.getTag();
                    if (tag instanceof AdLoadResult) {
                        AdLoadResult result = (AdLoadResult) tag;

                        LogUtils.i("MainAd","头条模板广告展示" + result.getTitle());

                        if(result.getAdListener()!= null){
                            result.getAdListener().onAdShow();
                        }

                    }

                }

                // A render failure reaches listener.fail even though the load was already reported as a
                // success. state is not changed.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Logger.d("MainAd", "MainAd", "onRenderFail:  " + msg + " code:" + code + "  " + config.getAdsId() +" 广告code " + config.getAdCode());
                    LogUtils.e("MainAd", "onRenderFail:  " + msg + " code:" + code  + "  " + config.getAdsId() +" 广告code " + config.getAdCode());

                    AdDebugReporter.reportFail(config);
                    if (listener != null) {
                        listener.fail(config, code + "---" + msg);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // Render success only logs; it changes no state and calls no listener.
                    Logger.d("MainAd", "MainAd", "头条模板广告渲染成功" + config.getAdsId() +" 广告code " + config.getAdCode());
                    LogUtils.i("MainAd", "头条模板广告渲染成功" + config.getAdsId() +" 广告code " + config.getAdCode());

                }
            });
            // The interaction listener is set before render() so render results are delivered to
            // it; every ad in the list is rendered.
            ad.render();
        }
    }
}
