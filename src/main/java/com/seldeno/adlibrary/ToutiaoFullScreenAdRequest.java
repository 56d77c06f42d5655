/*
 * Starts a full-screen video load through a TTAdNative built in the constructor for the config's
 * app id, with a slot sized to the whole screen. d() hands the result straight to the listener
 * given at construction; it sets no state, stores nothing and reports nothing, so each call starts
 * a new load.
 */
package com.seldeno.adlibrary;

import com.seldeno.adlibrary.bean.AdConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.huawei.hms.videoeditor.ui.common.AdRequest;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 * 穿山甲全屏视频
 */
public class ToutiaoFullScreenAdRequest extends AdRequest {

    private final TTAdNative adNative;
    private TTAdNative.FullScreenVideoAdListener fullScreenListener;

    public ToutiaoFullScreenAdRequest(AdConfig conf, TTAdNative.FullScreenVideoAdListener fullScreenListener) {
        super(conf);
        adNative = AdSdkManager.getAdManager(conf.getAppId()).createAdNative(CommonApplication.getAppContext());

        this.fullScreenListener = fullScreenListener;
    }

    @Override
    public void d() {
        // Sizes are given twice: image size in px and express view size in dp, the dp height being
        // converted from px, so 2340 px at density 3.0 gives 780 dp.
        float splashWidthDp = ScreenUtils.getScreenWidthDp(CommonApplication.getAppContext());
        int splashWidthPx = ScreenUtils.getScreenWidthPx(CommonApplication.getAppContext());

        int screenHeightPx = ScreenUtils.getScreenHeightPx(CommonApplication.getAppContext());
        float screenHeightDp = ScreenUtils.pxToDp(CommonApplication.getAppContext(), screenHeightPx);

        Logger.exi("rewardvideo", " toutiao full video ", " splashWidthDp ", splashWidthDp,
                " splashWidthPx ", splashWidthPx, " screenHeightPx ", screenHeightPx, " screenHeightDp ", screenHeightDp);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.getAdsId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(splashWidthPx, screenHeightPx)
                .setExpressViewAcceptedSize(splashWidthDp,screenHeightDp)
                .setOrientation(1)
                .build();

        // fullScreenListener is passed to the SDK as given; this class adds no callbacks of its
        // own.
        adNative.loadFullScreenVideoAd(adSlot, fullScreenListener);
    }
}
