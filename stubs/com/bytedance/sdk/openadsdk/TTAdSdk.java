package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK (host SDK not served here): gives its ad manager.
 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
