package com.huawei.hms.videoeditor.ui.mediapick.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huawei.hms.videoeditor.ai.EngineUnavailable;

/**
 * Stand-in for the video editor kit's media picker (not served): shows that the engine is not
 * available and gives no pick back (the caller gets RESULT_CANCELED).
 */
public class MediaPickActivity extends EngineUnavailable.Screen {

    /**
     * Opens the picker for mediaType (0 video, 1 photo, 2 both) for the fragment's result.
     */
    public static void startByFragment(Fragment fragment, int mediaType, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), MediaPickActivity.class).putExtra("mediaType", mediaType);
        fragment.startActivityForResult(intent, requestCode);
    }
}
