package com.bytedance.sdk.openadsdk;

import android.content.Context;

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

    /**
     * Starts the SDK with adConfig: the stand-in keeps it and is ready at once.
     */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        // This stub runs success before init returns, never fail; Pangle's start-up can fail.
        callback.success();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
