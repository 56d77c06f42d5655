/*
 * Keeps at most one pending countdown on a main-thread Handler. load() cancels any earlier
 * countdown before scheduling a new one, pause() cancels it, and show() opens the interstitial
 * page immediately. The delayed show() runs on the main thread.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 * Shows an interstitial ad: opens the interstitial page (/frame/InsertPageActivity) for an ad code,
 * which fetches the code's ad config and shows the ad, or closes when there is none; at once, or
 * after a countdown that pause() stops.
 */
public class InsertAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Opens the interstitial page for adCode; place names the screen spot it is shown from.
     */
    public void show(Context context, String adCode, String place) {
        Logger.d("MainAd", "InsertAdLoader", "show adCode " + adCode + " place " + place);
        ARouter.getInstance().build("/frame/InsertPageActivity")
                .withString("key_for_insert_code", adCode)
                .withBoolean("insert_ad_requestconfig", true)
                .navigation(context);
    }

    /**
     * Shows the interstitial of adCode once seconds have passed, unless pause() comes first.
     */
    public void load(Context context, int seconds, String adCode) {
        // Removing every callback first means a second load() replaces the first countdown instead
        // of queuing a second ad.
        handler.removeCallbacksAndMessages(null);
        // seconds is widened to long before the multiplication, so 5 gives 5000 ms without int
        // overflow. The place is logged as "countdown".
        handler.postDelayed(() -> show(context, adCode, "countdown"), seconds * 1000L);
    }

    /**
     * Stops a countdown that load() started.
     */
    public void pause() {
        handler.removeCallbacksAndMessages(null);
    }
}
