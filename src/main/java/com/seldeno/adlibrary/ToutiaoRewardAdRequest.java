/*
 * Starts a rewarded video load through a TTAdNative built in the constructor for the config's app
 * id, passing rewardListener straight to the SDK. d() measures the screen, builds a slot with the
 * same sizes as the full-screen request plus a fixed media extra value, logs the ads id and starts
 * the load.
 */
package com.seldeno.adlibrary;

import com.seldeno.adlibrary.bean.AdConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.huawei.hms.videoeditor.ui.common.AdRequest;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 * 穿山甲激励视频
 */
public class ToutiaoRewardAdRequest extends AdRequest {
    private final TTAdNative adNative;
    private TTAdNative.RewardVideoAdListener rewardListener;
    public ToutiaoRewardAdRequest(AdConfig conf, TTAdNative.RewardVideoAdListener rewardListener) {
        super(conf);
        adNative = AdSdkManager.getAdManager(conf.getAppId())
                .createAdNative(CommonApplication.getAppContext());
        this.rewardListener = rewardListener;
    }

    /**
     * Has no state check or reporting, so every call issues a new load. All outcomes go only to the
     * listener passed in.
     */
    @Override
    public void d() {

        // Width is read both in dp and in px, while the height is read in px and converted, so
        // 2340 px at density 3.0 gives 780 dp; the image size uses px and the express size dp.
        float splashWidthDp = ScreenUtils.getScreenWidthDp(CommonApplication.getAppContext());
        int splashWidthPx = ScreenUtils.getScreenWidthPx(CommonApplication.getAppContext());

        int screenHeightPx = ScreenUtils.getScreenHeightPx(CommonApplication.getAppContext());
        float screenHeightDp = ScreenUtils.pxToDp(CommonApplication.getAppContext(), screenHeightPx);

        Logger.exi("rewardvideo", " toutiao reward video ", " splashWidthDp ", splashWidthDp,
                " splashWidthPx ", splashWidthPx, " screenHeightPx ", screenHeightPx, " screenHeightDp ", screenHeightDp);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getAdsId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(splashWidthPx, screenHeightPx)
                .setExpressViewAcceptedSize(splashWidthDp,screenHeightDp)
                .setUserID("")
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build();

        LogUtils.i("MainAd", "ToutiaoRewardAdRequest requestAd" + config.getAdsId() +" 广告code " + config.getAdCode());
        adNative.loadRewardVideoAd(adSlot, rewardListener);
    }
}
