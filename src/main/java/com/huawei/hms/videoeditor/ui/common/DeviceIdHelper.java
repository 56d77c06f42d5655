/*
 * Returns the id from DeviceInfoManager's device info. It falls back to a fixed constant when that
 * info is null or its id is empty, and the deprecated variant only delegates.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;

public class DeviceIdHelper {
    private static final String DEFAULT_DEVICE_ID = "ffffffffffffffffffffffff";

    public static String getDeviceId(Context context) {
        DeviceInfo deviceInfo = DeviceInfoManager.getDeviceInfo(context);
        return deviceInfo != null && !StringUtils.isEmpty(deviceInfo.getDeviceId()) ? deviceInfo.getDeviceId() : DEFAULT_DEVICE_ID;
    }

    /**
     * Same as {@link #getDeviceId(Context)}.
     *
     * @param context Context
     * @return String deviceId
     */
    @Deprecated
    public static String getDeviceIdCompat(Context context) {
        return getDeviceId(context);
    }
}
