/*
 * Small static helpers. One launches another installed app by package name through the
 * PackageManager shared by CommonApplication, one URL-decodes a string with an empty-string
 * fallback, and one tests whether this app holds a given permission.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class CommonAppUtils {
    public static String oaid;

    public static void openAppByPackName(Context context, String pName) {
        Intent mainAcitvityIntent = null;
        // Synchronized on the shared PackageManager instance, so concurrent callers that lock the
        // same object take turns.
        synchronized (CommonApplication.getAppPackageManager()) {
            mainAcitvityIntent = CommonApplication.getAppPackageManager().getLaunchIntentForPackage(pName); //按包名查找MAIN的activity
        }
        // A missing launch intent, such as for a package that is not installed or has no launcher
        // activity, and a failed start both pass the same launch-failed message to UiUtils.d.
        if (null != mainAcitvityIntent) {
            try {
                context.startActivity(mainAcitvityIntent);
            } catch (Exception e) {
                UiUtils.d(context, "应用启动失败...");
            }
        } else {
            UiUtils.d(context, "应用启动失败...");
        }
    }

    /**
     * 进行转码
     */
    public static String toURLDecoder(String code) {
        // Null or empty input, and any decoding exception, return an empty string; for example,
        // "a%20b+c" decodes to "a b c".
        if (code != null && !code.equals("")) {
            try {
                code = new String(code.getBytes(), StandardCharsets.UTF_8);
                return URLDecoder.decode(code, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public static boolean checkPermission(Context context, String permission) {
        PackageManager       pm        = context.getPackageManager();
        // Checked against this app's own package name, so it reports the grant state of the
        // calling app only.
        boolean              isGranted = (PackageManager.PERMISSION_GRANTED == (pm.checkPermission(permission, context.getPackageName())));
        return isGranted;
    }

}
