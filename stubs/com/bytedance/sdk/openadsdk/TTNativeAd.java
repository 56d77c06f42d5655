package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the Pangle ad SDK's self-rendered ad (host SDK not served here): the members the
 * app calls. The SDK stand-in fills no ad, so nothing implements it.
 */
public interface TTNativeAd {
    String getTitle();

    String getDescription();

    /**
     * 4 for an app download.
     */
    int getInteractionType();

    List<TTImage> getImageList();

    TTImage getIcon();

    /**
     * 5 for a video.
     */
    int getImageMode();

    TTImage getVideoCoverImage();

    View getAdView();

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    /**
     * The app overrides only what it needs.
     */
    interface AdInteractionListener {
        /**
         * The Pangle SDK declares these callbacks abstract, so its implementations must define
         * each.
         */
        default void onAdClicked(View view, TTNativeAd ad) {
        }

        default void onAdShow(TTNativeAd ad) {
        }
    }
}
