package com.seldeno.adlibrary;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.ad.AdSplashListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdLoadResult;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.callback.AdLoadCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Requests ads from the ad SDK an ad config names (GDT or Pangle) and keeps each loaded ad by its
 * ad code until a screen takes it.
 */
public class AdManager {
    /** advertSource of the GDT SDK. */
    public static final int SOURCE_GDT = 15;
    /** advertSource of the Pangle SDK. */
    public static final int SOURCE_PANGLE = 10;

    private static final AdManager INSTANCE = new AdManager();

    private final Map<String, AdLoadResult> loaded = new ConcurrentHashMap<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The ad loaded for adCode, or null. Ads are kept by code; the type and the two flags of the
     * callers do not narrow the lookup.
     */
    public AdLoadResult getAdResult(int type, String adCode, boolean remove, boolean refresh) {
        return adCode == null ? null : loaded.get(adCode);
    }

    /**
     * Requests an ad for config from its SDK. A loaded ad is kept for its code and handed to
     * callback; when the SDK has none (or no SDK serves the source) splashListener hears of it.
     */
    public void showAd(AdConfig config, AdParam param, ViewGroup container, AdLoadCallback callback, AdSplashListener splashListener) {
        callback.onInfoReady(config);
        Context context = container.getContext();
        if (config.getSource() == SOURCE_GDT) {
            new NativeUnifiedAD(context, config.getAdsId(), new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> ads) {
                    if (ads == null || ads.isEmpty()) {
                        fail(config, param, splashListener, "empty");
                    } else {
                        keep(config, param, ads.get(0), callback);
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    fail(config, param, splashListener, error.getErrorCode() + " " + error.getErrorMsg());
                }
            }).loadData(config.getAdCount());
        } else if (config.getSource() == SOURCE_PANGLE) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(config.getAdsId())
                    .setAdCount(config.getAdCount())
                    .setExpressViewAcceptedSize(config.getWidth(), config.getHeight())
                    .build();
            TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    fail(config, param, splashListener, code + " " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        fail(config, param, splashListener, "empty");
                    } else {
                        keep(config, param, ads.get(0), callback);
                    }
                }
            });
        } else {
            fail(config, param, splashListener, "no SDK for source " + config.getSource());
        }
    }

    private void keep(AdConfig config, AdParam param, Object ad, AdLoadCallback callback) {
        AdLoadResult result = new AdLoadResult(config);
        result.setAd(ad);
        loaded.put(config.getAdCode(), result);
        callback.adCacheSuccess(param, ad);
    }

    private void fail(AdConfig config, AdParam param, AdSplashListener splashListener, String reason) {
        Logger.d("MainAd", "AdManager", "no ad for " + config.getAdCode() + ": " + reason);
        splashListener.adFailToView(param);
    }
}
