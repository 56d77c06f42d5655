package com.huawei.hms.videoeditor.ui.mediaexport.utils;

import android.app.Activity;

/**
 * Stand-in for the video editor kit's export-state check (not served): the kit exports nothing
 * here, so there is no state to check.
 */
public class InfoStateUtil {
    private static final InfoStateUtil INSTANCE = new InfoStateUtil();

    private InfoStateUtil() {
    }

    public static InfoStateUtil getInstance() {
        return INSTANCE;
    }

    public void checkInfoState(Activity activity) {
    }
}
