/*
 * Wraps the base Resources once, on the first getResources call, and answers a single integer id
 * differently while every other lookup goes to the wrapped copy.
 */
package com.huawei.hms.videoeditor;

import android.content.res.Resources;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.R;
import com.jess.arms.base.BaseApplication;

/**
 * The manifest's Application, built as the video package: the package type is the integer resource
 * public_package_type (1, photo recovery, in the shipped resources), which AppUtils reads from the
 * Application's resources; here the Application's resources answer PACKAGE_FOR_MYMV for it and
 * keep every other value. Tests take it with @Config(application = VideoPackageApp.class); the
 * shipped resources stay as they are.
 */
public class VideoPackageApp extends BaseApplication {
    private Resources videoPackageResources;

    @Override
    public Resources getResources() {
        // Created lazily and cached, so every caller gets the same Resources object; the wrapper
        // shares the base's assets, display metrics and configuration.
        if (videoPackageResources == null) {
            Resources base = super.getResources();
            videoPackageResources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public int getInteger(int id) {
                    // Example: getInteger(R.integer.public_package_type) returns
                    // AppUtils.PACKAGE_FOR_MYMV instead of the shipped 1; any other id is looked
                    // up as usual.
                    return id == R.integer.public_package_type ? AppUtils.PACKAGE_FOR_MYMV : super.getInteger(id);
                }
            };
        }
        return videoPackageResources;
    }
}
