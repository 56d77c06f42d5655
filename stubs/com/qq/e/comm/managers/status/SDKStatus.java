package com.qq.e.comm.managers.status;

/**
 * Stand-in for the GDT ad SDK's status (host SDK not served here): the version of this stand-in,
 * which the app reports with its ad events.
 */
public class SDKStatus {
    private SDKStatus() {
    }

    public static String getIntegrationSDKVersion() {
        // The SDK gives its version number here.
        return "stand-in";
    }
}
