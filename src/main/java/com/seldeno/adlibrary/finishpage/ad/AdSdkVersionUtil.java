/*
 * Asks each SDK for its version on every call, with nothing cached; the Pangle version goes
 * through the SDK's ad manager.
 */
package com.seldeno.adlibrary.finishpage.ad;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

/**
 * The versions of the ad SDKs, sent with the ad reports.
 */
public class AdSdkVersionUtil {
    private AdSdkVersionUtil() {
    }

    public static String getGdtSdkVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    public static String getTTSdkVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }
}
