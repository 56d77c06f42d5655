/*
 * Requests GDT self-rendered ads the same way as the template request: d() asks NativeUnifiedAD
 * for config.getAdCount ads of config.getAdsId. It wraps each NativeUnifiedADData, with its title
 * and the batch's load time, in an AdLoadResult for store.a, and then calls loaded with the count.
 * Unlike the template path, no tag is set. Reporting and listener.request follow right after
 * loadData is called.
 */
package com.seldeno.adlibrary;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.huawei.hms.videoeditor.ui.common.AdRequest;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdLoadResult;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;

import java.util.List;

/**
 * 广点通自渲染广告
 */
public class NativeAdRequest extends AdRequest {

    public NativeAdRequest(AdConfig conf) {
        super(conf);
    }

    @Override
    public void d() {
        if (state == 5) {
            return;
        }
        LogUtils.i("MainAd", "NativeAdRequest requestAd " + config.getAdsId() + " 广告code " + config.getAdCode());
        new NativeUnifiedAD(CommonApplication.getAppContext(), config.getAdsId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                if (ads == null || ads.isEmpty()) {
                    // An empty list goes to onNoAD with code 0, so it ends in failed rather than
                    // loaded(0).
                    onNoAD(new AdError(0, "ads == null || ads.size() == 0"));
                    return;
                }
                // One timestamp is taken per batch, so every ad in a response has the same load
                // time; three ads loaded together share one value.
                long ts = System.currentTimeMillis();
                for (NativeUnifiedADData ad : ads) {
                    AdLoadResult result = new AdLoadResult(config);
                    result.setTitle(ad.getTitle());
                    result.setLoadTime(ts);
                    result.setAd(ad);
                    store.a(result);
                }
                loaded(ads.size());
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtils.e("MainAd", "请求广点通自渲染广告失败: " + config.getAdCode() + " " + error.getErrorCode() + " " + error.getErrorMsg());
                failed(error.getErrorCode(), error.getErrorMsg());
            }
        }).loadData(config.getAdCount());
        AdReportUtils.getInstance().reportAdRequest(config);
        if (listener != null) {
            listener.request(config);
        }
    }
}
