/*
 * Runnable that parses the stored cookie string into CookieHelper.cookieData when that string is
 * non-empty. Any exception is logged rather than passed on, and cookieData is then left as it was.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.text.TextUtils;

import anet.channel.util.ALog;

final class CookieInitializer implements Runnable {
    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(CookieHelper.getCookieString())) {
                CookieHelper.cookieData = new CookieHelper.CookieData(CookieHelper.getCookieString());
            }

        } catch (Exception e) {
            ALog.e("anet.CookieManager", "", null, e);
        }

    }
}
