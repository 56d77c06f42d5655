package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's ad event listener (host SDK not served here); the app overrides
 * only what it needs.
 */
public interface NativeADEventListener {
    default void onADExposed() {
    }

    default void onADClicked() {
    }

    default void onADError(AdError error) {
    }

    default void onADStatusChanged() {
    }
}
