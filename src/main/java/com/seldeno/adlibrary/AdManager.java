/*
 * An eager singleton shared by the whole app. The first showAd overload loads an SDK ad into the
 * loaded map and hands it to an AdLoadCallback. The second overload also reports the request and
 * the response, notifies both page listeners and, for Pangle, puts the ad view into the container.
 * Ads stay in loaded until a newer ad for the same code replaces them or refreshAdConfig drops
 * them; getAdResult only reads. Requests held by addRequest wait in waiting until submitRequest
 * runs them.
 */
package com.seldeno.adlibrary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.ad.AdSplashListener;
import com.huawei.hms.videoeditor.ui.common.AdShowListener;
import com.huawei.hms.videoeditor.ui.common.AdRequestListener;
import com.huawei.hms.videoeditor.ui.common.AdRequest;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.seldeno.adlibrary.bean.AdConfig;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdLoadResult;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.callback.AdLoadCallback;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Requests ads from the ad SDK an ad config names (GDT or Pangle) and keeps each loaded ad by its
 * ad code until a screen takes it; runs the ad library's own requests (m1) into the same store;
 * shows an interstitial page's ad (own app or SDK) and tells the page how it went.
 */
public class AdManager {
    /** advertSource of the GDT SDK. */
    public static final int SOURCE_GDT = 15;
    /** advertSource of the Pangle SDK. */
    public static final int SOURCE_PANGLE = 10;
    /** advertSource of the maker's own apps (no SDK). */
    public static final int SOURCE_SELF = 1;

    private static final AdManager INSTANCE = new AdManager();

    /**
     * Ads by ad code, one per code. It is a concurrent map, so SDK callbacks and UI calls can read
     * and write it without locking.
     */
    private final Map<String, AdLoadResult> loaded = new ConcurrentHashMap<>();
    /** The library's requests waiting to be run, by ad code. */
    private final Map<String, AdRequest> waiting = new ConcurrentHashMap<>();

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
        // The null check is needed because ConcurrentHashMap.get throws NullPointerException on a
        // null key. Reading never removes the ad.
        return adCode == null ? null : loaded.get(adCode);
    }

    /**
     * Requests an ad for config from its SDK. A loaded ad is kept for its code and handed to
     * callback; when the SDK has none (or no SDK serves the source) splashListener hears of it.
     */
    public void showAd(AdConfig config, AdParam param, ViewGroup container, AdLoadCallback callback, AdSplashListener splashListener) {
        // Called before any SDK is chosen, so the callback hears of config even when the request
        // later fails.
        callback.onInfoReady(config);
        // This overload uses the container only for its Context; the ad is never added to it.
        Context context = container.getContext();
        if (config.getSource() == SOURCE_GDT) {
            // loadData may bring up to getAdCount ads; only the first is kept and the rest are
            // dropped.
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
            // Pangle gets its express size from config here, unlike the page overload, which uses
            // the screen width.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(config.getAdsId())
                    .setAdCount(config.getAdCount())
                    .setExpressViewAcceptedSize(config.getWidth(), config.getHeight())
                    .build();
            // The express ad is only kept and passed on; it is neither rendered nor added to a
            // view here.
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
            // Any other source fails at once, on the calling thread, before showAd returns.
            fail(config, param, splashListener, "no SDK for source " + config.getSource());
        }
    }

    /**
     * Keeps an ad a request (m1) loaded, for its code.
     */
    public void putAdResult(AdLoadResult result) {
        // Replaces any ad already kept for the same code.
        loaded.put(result.getAdConfig().getAdCode(), result);
    }

    /**
     * Keeps request for its code without running it (a backup source).
     */
    public void addRequest(AdRequest request) {
        // A second request for the same code replaces the waiting one.
        waiting.put(request.getAdConfig().getAdCode(), request);
    }

    /**
     * Runs request; its ads are kept for its code.
     */
    public void submitRequest(AdRequest request) {
        // The request is removed before d() runs, so it is no longer waiting even if d() throws.
        waiting.remove(request.getAdConfig().getAdCode());
        request.d();
    }

    /**
     * The code of config no longer has an ad source: its kept ad and request are dropped.
     */
    public void refreshAdConfig(AdConfig config) {
        // Clears both maps for the code, so getAdResult returns null until a new ad is loaded.
        loaded.remove(config.getAdCode());
        waiting.remove(config.getAdCode());
    }

    /**
     * Shows the ad of info on a page: an own-app ad is shown at once (the page shows it); an SDK
     * ad is requested and, when the SDK has one, laid into container. adListener hears of the
     * load, the show, taps and closes, and of there being none; requestListener of the request.
     */
    public void showAd(AdConfig config, AdControllerInfo info, ViewGroup container, AdShowListener adListener, AdRequestListener requestListener) {
        // The request is reported before the source is checked, so every call counts as one, even
        // for an unknown source.
        requestListener.request(config);
        AdReportUtils.getInstance().reportAdRequest(config);
        Context context = container.getContext();
        // An own-app ad loads nothing. Success with count 1 and adListener.e with a null ad are
        // called at once, nothing is kept in loaded, and no response is reported.
        if (config.getSource() == SOURCE_SELF) {
            requestListener.success(config, 1);
            adListener.e(info, null);
        } else if (config.getSource() == SOURCE_GDT) {
            new NativeUnifiedAD(context, config.getAdsId(), new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> ads) {
                    if (ads == null || ads.isEmpty()) {
                        noAd(config, info, adListener, requestListener, "empty");
                        return;
                    }
                    NativeUnifiedADData ad = ads.get(0);
                    // adListener.c runs before the exposure and click listener is attached, so it
                    // always comes before e and g.
                    loaded(config, info, ad, adListener, requestListener);
                    ad.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            // For GDT ads, it is the exposure, not the load, that reaches
                            // adListener.e.
                            adListener.e(info, ad);
                        }

                        @Override
                        public void onADClicked() {
                            adListener.g(info);
                        }
                    });
                }

                @Override
                public void onNoAD(AdError error) {
                    noAd(config, info, adListener, requestListener, error.getErrorCode() + " " + error.getErrorMsg());
                }
            }).loadData(config.getAdCount());
        } else if (config.getSource() == SOURCE_PANGLE) {
            // The width is the screen width in dp and the height is 0, unlike the first overload,
            // which takes both from config.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(config.getAdsId())
                    .setAdCount(config.getAdCount())
                    .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(context), 0)
                    .build();
            TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    noAd(config, info, adListener, requestListener, code + " " + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        noAd(config, info, adListener, requestListener, "empty");
                        return;
                    }
                    TTNativeExpressAd ad = ads.get(0);
                    loaded(config, info, ad, adListener, requestListener);
                    // The interaction listener is set before the view is added and rendered, so
                    // neither the show nor a render failure is missed.
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdShow(View view, int type) {
                            adListener.e(info, ad);
                        }

                        @Override
                        public void onAdClicked(View view, int type) {
                            adListener.g(info);
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            // A render failure reaches adListener.b, the same call the page gets
                            // when there is no ad, although requestListener has already heard
                            // success.
                            adListener.b(info);
                        }
                    });
                    // The express view goes into the container first, and render then draws it
                    // there.
                    container.addView(ad.getExpressAdView());
                    ad.render();
                }
            });
        } else {
            noAd(config, info, adListener, requestListener, "no SDK for source " + config.getSource());
        }
    }

    /**
     * Stores a fresh AdLoadResult, reports a response with count 1, then tells requestListener and
     * then adListener.c, in that order.
     */
    private void loaded(AdConfig config, AdControllerInfo info, Object ad, AdShowListener adListener, AdRequestListener requestListener) {
        AdLoadResult result = new AdLoadResult(config);
        result.setAd(ad);
        putAdResult(result);
        AdReportUtils.getInstance().reportAdResponse(config, 1, null);
        requestListener.success(config, 1);
        adListener.c(info, ad);
    }

    /**
     * reason is either the SDK's code and message joined by a space (for example, code 20 with
     * message x gives 20 x), the word empty, or the unknown-source text.
     */
    private void noAd(AdConfig config, AdControllerInfo info, AdShowListener adListener, AdRequestListener requestListener, String reason) {
        Logger.d("MainAd", "AdManager", "no ad for " + config.getAdCode() + ": " + reason);
        AdReportUtils.getInstance().reportAdResponse(config, 0, reason);
        requestListener.fail(config, reason);
        adListener.b(info);
    }

    /**
     * Like loaded, but for the first overload: nothing is reported and only the callback is told.
     */
    private void keep(AdConfig config, AdParam param, Object ad, AdLoadCallback callback) {
        AdLoadResult result = new AdLoadResult(config);
        result.setAd(ad);
        loaded.put(config.getAdCode(), result);
        callback.adCacheSuccess(param, ad);
    }

    /**
     * Only logs and tells splashListener; an ad kept earlier for the same code stays in loaded.
     */
    private void fail(AdConfig config, AdParam param, AdSplashListener splashListener, String reason) {
        Logger.d("MainAd", "AdManager", "no ad for " + config.getAdCode() + ": " + reason);
        splashListener.adFailToView(param);
    }
}
