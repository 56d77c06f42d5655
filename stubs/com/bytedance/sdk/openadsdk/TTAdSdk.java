package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK (host SDK not served here): gives its ad manager and keeps the
 * settings the app updates, in memory.
 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }
}
