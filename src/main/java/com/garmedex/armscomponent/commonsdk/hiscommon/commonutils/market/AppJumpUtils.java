/*
 * A single shared instance builds a market details link for a package and starts it, logging
 * instead of failing when no app can open the link.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 * Opens an app's page in the device's app market.
 */
public class AppJumpUtils {
    private static final AppJumpUtils INSTANCE = new AppJumpUtils();

    private AppJumpUtils() {
    }

    public static AppJumpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Opens "market://details?id=" + the package; without a market app nothing opens.
     */
    public void goToApplicationMarket(Context context, String packageName) {
        // A null packageName puts the text null into the link, as string concatenation does.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Needed because context may be an application context, which cannot start an activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.exi(Logger.acan, "AppJumpUtils-goToApplicationMarket-no market-", packageName);
        }
    }
}
