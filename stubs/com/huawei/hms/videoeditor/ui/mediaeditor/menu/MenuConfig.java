package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.app.Activity;

/**
 * Stand-in for the video editor kit's menu set-up (not served): the kit's editor is not here, so
 * there is no menu to set up.
 */
public class MenuConfig {
    private static final MenuConfig INSTANCE = new MenuConfig();

    private MenuConfig() {
    }

    public static MenuConfig getInstance() {
        return INSTANCE;
    }

    public void initMenuConfig(Activity activity) {
    }
}
