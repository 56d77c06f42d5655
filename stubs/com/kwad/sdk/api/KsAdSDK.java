package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK (host SDK not served here): keeps the recommendation choices
 * the app sets, in memory; nothing is sent.
 */
public class KsAdSDK {
    private static boolean personalRecommend = true;
    private static boolean programmaticRecommend = true;

    private KsAdSDK() {
    }

    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static void setProgrammaticRecommend(boolean enable) {
        programmaticRecommend = enable;
    }
}
