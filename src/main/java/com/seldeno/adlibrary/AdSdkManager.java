/*
 * Wraps the Pangle SDK's static entry points: getAdManager hands back the SDK's single ad manager,
 * and init starts the SDK with a config that carries only the app id and passes the SDK's outcome
 * on to a SdkInitCallback.
 */
package com.seldeno.adlibrary;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 * The Pangle ad SDK's entry for the library: its ad manager, and its start with an app id.
 */
public class AdSdkManager {
    private AdSdkManager() {
    }

    /**
     * The SDK's ad manager; the SDK serves every app id through one.
     */
    public static TTAdManager getAdManager(String appId) {
        return TTAdSdk.getAdManager();
    }

    /**
     * Starts the SDK for appId (again, after it reported that it was not started).
     */
    public static void init(Context context, String appId, SdkInitCallback callback) {
        // callback must not be null, since both outcomes call it without a check; on failure the
        // app id, the SDK's code and its message are logged before onFailure runs.
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                callback.onSuccess();
            }

            @Override
            public void fail(int code, String message) {
                Logger.d("MainAd", "AdSdkManager", "Pangle SDK not started for " + appId + ": " + code + " " + message);
                callback.onFailure();
            }
        });
    }

    public interface SdkInitCallback {
        void onSuccess();

        void onFailure();
    }
}
