/*
 * Requests GDT template ads for one AdConfig: d() builds a NativeExpressAD at full width and
 * automatic height for config.getAdsId and asks for config.getAdCount ads. Each view the SDK
 * returns is wrapped in an AdLoadResult, tagged with it and handed to store.a, and then loaded
 * gets the count; no ads or an SDK error ends in failed. The request report and listener.request
 * run as soon as loadAD has been called, not when the answer comes.
 */
package com.seldeno.adlibrary;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.huawei.hms.videoeditor.ui.common.AdRequest;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdLoadResult;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;

import java.util.List;

/**
 * 广点通模板广告
 */
public class ExpressAdRequest extends AdRequest {

    public ExpressAdRequest(AdConfig conf) {
        super(conf);
    }

    @Override
    public void d() {
        // When state is 5, d() returns before anything is logged, requested or reported.
        if (state == 5) {
            return;
        }
        LogUtils.i("MainAd", "ExpressAdRequest requestAd " + config.getAdsId() + " 广告code " + config.getAdCode());
        new NativeExpressAD(CommonApplication.getAppContext(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), config.getAdsId(),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> ads) {
                        if (ads == null || ads.isEmpty()) {
                            // A null or empty list becomes a no-ad error with code 0, so the
                            // caller sees failed(0, ...) instead of loaded(0).
                            onNoAD(new AdError(0, "ads == null || ads.size() == 0"));
                            return;
                        }
                        long ts = System.currentTimeMillis();
                        for (NativeExpressADView ad : ads) {
                            AdLoadResult result = new AdLoadResult(config);
                            result.setLoadTime(ts);
                            result.setAd(ad);
                            // The view carries its result as its tag, so code that holds only the
                            // view can get back its config and load time.
                            ad.setTag(result);
                            store.a(result);
                        }
                        loaded(ads.size());
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        LogUtils.e("MainAd", "请求广点通模板广告失败: " + config.getAdCode() + " " + error.getErrorCode() + " " + error.getErrorMsg());
                        failed(error.getErrorCode(), error.getErrorMsg());
                    }
                }).loadAD(config.getAdCount());
        AdReportUtils.getInstance().reportAdRequest(config);
        if (listener != null) {
            listener.request(config);
        }
    }
}
