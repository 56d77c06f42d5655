package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's video listener (host SDK not served here); the app overrides only
 * what it needs.
 */
public interface NativeADMediaListener {
    default void onVideoInit() {
    }

    default void onVideoLoading() {
    }

    default void onVideoReady() {
    }

    default void onVideoLoaded(int duration) {
    }

    default void onVideoStart() {
    }

    default void onVideoPause() {
    }

    default void onVideoResume() {
    }

    default void onVideoStop() {
    }

    default void onVideoClicked() {
    }

    default void onVideoCompleted() {
    }

    default void onVideoError(AdError error) {
    }
}
