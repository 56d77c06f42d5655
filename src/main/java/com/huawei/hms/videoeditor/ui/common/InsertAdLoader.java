package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 * Shows an interstitial ad: opens the interstitial page (/frame/InsertPageActivity) for an ad code,
 * which fetches the code's ad config and shows the ad, or closes when there is none.
 */
public class InsertAdLoader {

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
}
