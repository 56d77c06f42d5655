/*
 * Offers two stateless static calls for one task name, used in order. reportFinishPage starts the
 * ad fetch, and openFinishPage then routes to the result page. The same comeFrom string goes both
 * to the ad fetch and into the page's extras. The private constructor prevents instances.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seldeno.adlibrary.finishpage.ad.AdLibraryAdUtils;

/**
 * The finish pages' two steps after a task (restore, delete, safe box ...): while the animation
 * plays, the result page's ads for the task are asked for; then the result page opens.
 */
public class FinishPageReporter {
    private FinishPageReporter() {
    }

    /**
     * Asks for the result page's ads of the task comeFrom names (its main and backup ad codes).
     */
    public static void reportFinishPage(Activity activity, String comeFrom) {
        AdLibraryAdUtils.getInstance().dealFinishPageAdFetch(activity, comeFrom);
    }

    /**
     * Opens the result page for the task comeFrom names, with the number of items it handled.
     */
    public static void openFinishPage(Activity activity, String comeFrom, long dealDataNum) {
        // The task name and the item count travel to the routed page as extras under these two
        // keys.
        ARouter.getInstance().build("/adlibrary/FinishPageForPicActivity")
                .withString("finishpage_come_from", comeFrom)
                .withLong("finishpage_deal_data_num", dealDataNum)
                .navigation(activity);
    }
}
