package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK's entry (host SDK not served here): makes the ad loader.
 */
public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /**
     * The version of this stand-in, reported with the app's ad events.
     */
    public String getSDKVersion() {
        return "stand-in";
    }
}
