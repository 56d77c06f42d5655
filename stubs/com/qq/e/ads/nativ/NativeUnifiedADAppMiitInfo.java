package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT ad SDK's app details of a download ad (host SDK not served here). The SDK
 * stand-in fills no ad, so nothing implements it.
 */
public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getPrivacyAgreement();

    String getAuthorName();

    String getVersionName();

    String getPermissionsUrl();
}
