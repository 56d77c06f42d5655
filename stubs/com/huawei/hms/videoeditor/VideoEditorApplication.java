package com.huawei.hms.videoeditor;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the video editor kit's holder of the app (not served): keeps the activity the kit
 * was last opened from and gives its Application.
 */
public class VideoEditorApplication {
    private static final VideoEditorApplication INSTANCE = new VideoEditorApplication();

    private Activity context;

    private VideoEditorApplication() {
    }

    public static VideoEditorApplication getInstance() {
        return INSTANCE;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public Application getApplication() {
        return context.getApplication();
    }
}
