package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the Pangle ad SDK's template ad (host SDK not served here): the members the app
 * calls. The SDK stand-in fills no ad, so nothing implements it.
 */
public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();

    DislikeInfo getDislikeInfo();

    void setDislikeDialog(TTDislikeDialogAbstract dialog);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    /**
     * 5 for a video ad.
     */
    int getImageMode();

    /**
     * 4 for an app download ad.
     */
    int getInteractionType();

    void destroy();

    /**
     * The app overrides only what it needs.
     */
    interface ExpressAdInteractionListener {
        /**
         * The Pangle SDK declares these callbacks abstract, so implementations there must define
         * all four.
         */
        default void onAdClicked(View view, int type) {
        }

        default void onAdShow(View view, int type) {
        }

        default void onRenderFail(View view, String msg, int code) {
        }

        default void onRenderSuccess(View view, float width, float height) {
        }
    }
}
