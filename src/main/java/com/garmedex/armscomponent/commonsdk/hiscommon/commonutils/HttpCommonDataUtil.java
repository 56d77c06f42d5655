/*
 * Stamps the shared identification fields onto any request bean derived from PayCommentBean. The
 * user id comes from PrefsUtil, package data from the Application in CommonApplication, the
 * product type from AppUtils, and device fields from android.os.Build. Everything is read at call
 * time, so the bean carries the current stored id and the installed version.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;

/**
 * Fills the fields every request to the app's server carries.
 */
public class HttpCommonDataUtil {

    private HttpCommonDataUtil() {
    }

    /**
     * Sets the device, app and user fields of the request bean (in place) and returns it: the id
     * the server gave this user (stored as "key_phoneId"), the package name
     * and type, the app version, the brand, model and system version.
     */
    public static <T extends PayCommentBean> T getHttpCommentBean(T bean) {
        Context context = CommonApplication.getAppContext();
        // Until an id is stored under Constants.KEY_PHONEID, requests carry an empty id.
        bean.setPhoneId(PrefsUtil.getInstance().getString(Constants.KEY_PHONEID, ""));
        bean.setPackageName(context.getPackageName());
        bean.setPackageType(AppUtils.getCurrentPackageType());
        try {
            // If this lookup of the app's own package throws, the version fields keep their
            // previous values (null and 0 on a fresh bean), and the remaining fields are still
            // filled.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            bean.setAppVersion(info.versionName);
            bean.setAppVersionCode(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.exi(Logger.acan, "HttpCommonDataUtil-getHttpCommentBean-", e.getMessage());
        }
        bean.setBrand(getBrand());
        bean.setDeviceModel(getDeviceModel());
        bean.setSystemVer(getSystemVer());
        return bean;
    }

    public static String getSystemVer() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
