package com.huawei.hms.videoeditor.ui.mediaeditor.ai;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.videoeditor.ai.EngineUnavailable;

/**
 * Stand-in for the video editor kit's result viewer (not served): takes the file (with its mask or
 * highlight) and shows that the engine is not available.
 */
public class ViewFileActivity extends EngineUnavailable.Screen {

    public static void startActivity(Activity activity, String filePath, boolean isVideo) {
        activity.startActivity(intent(activity, filePath).putExtra("isVideo", isVideo));
    }

    public static void startActivity(Activity activity, String filePath, byte[] mask) {
        activity.startActivity(intent(activity, filePath).putExtra("mask", mask));
    }

    public static void startActivity(Activity activity, String filePath, Long startMs, int durationMs) {
        activity.startActivity(intent(activity, filePath).putExtra("startMs", startMs).putExtra("durationMs", durationMs));
    }

    private static Intent intent(Activity activity, String filePath) {
        return new Intent(activity, ViewFileActivity.class).putExtra("filePath", filePath);
    }
}
