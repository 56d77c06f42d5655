package com.huawei.hms.videoeditor.ui.mediaeditor.ai;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.videoeditor.ai.EngineUnavailable;

/**
 * Stand-in for the video editor kit's object segmentation screen (not served): shows that the
 * engine is not available.
 */
public class ObjectSegActivity extends EngineUnavailable.Screen {

    public static void startActivity(Activity activity, String filePath) {
        activity.startActivity(new Intent(activity, ObjectSegActivity.class).putExtra("filePath", filePath));
    }
}
