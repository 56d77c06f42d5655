package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT ad SDK's template ad view (host SDK not served here). The SDK stand-in
 * fills no ad, so none is ever made; render() draws nothing.
 */
public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * In the SDK this draws the ad.
     */
    public void render() {
    }
}
