package com.seldeno.adlibrary.bean;

/**
 * Receives the server's ad config of an ad code (AdLibraryAdUtils.requestAdConfigByNet).
 */
public interface AdConfigCallBack {
    /**
     * The config of configCode, from the server or, when it cannot answer, the one kept.
     */
    void showConfigInfo(AdControllerInfo info, String configCode);

    /**
     * The code has no config.
     */
    void failToFetchConfigInfo(String configCode);
}
