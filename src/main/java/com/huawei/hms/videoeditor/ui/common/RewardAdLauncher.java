/*
 * Loads one full-screen video ad for the given ad code through the ad SDK and shows it as soon as
 * it has loaded. Nothing is cached, so each call makes a new request.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 * Shows a full-screen video ad for an ad code straight from the ad SDK, without the reward page:
 * it is shown on the screen given, when the SDK has one.
 */
public class RewardAdLauncher {

    /**
     * adType is the kind of ad asked for (3: full-screen video).
     */
    public void show(Context context, int adType, String adCode) {
        // The request asks for one ad. adType is not part of the slot and appears only in the
        // error log.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adCode).setAdCount(1).build();
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures are only logged. The caller gets no signal and no retry is made.
                Logger.d("MainAd", "RewardAdLauncher", "no video ad (type " + adType + ") for " + adCode + ": " + code + " " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Showing needs an Activity. With any other Context the loaded ad is not shown.
                if (context instanceof Activity) {
                    ad.showFullScreenVideoAd((Activity) context);
                }
            }
        });
    }
}
