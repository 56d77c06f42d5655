package com.huawei.hms.videoeditor.ui.mediaeditor.ai.timelapse;

import android.os.Bundle;

import com.huawei.hms.videoeditor.ai.EngineUnavailable;

/**
 * Stand-in for the video editor kit's time-lapse page (not served): shows that the engine is not
 * available.
 */
public class AITimeLapseFragment extends EngineUnavailable.Page {

    public static AITimeLapseFragment newInstance(int detectResult) {
        AITimeLapseFragment fragment = new AITimeLapseFragment();
        Bundle args = new Bundle();
        args.putInt("detectResult", detectResult);
        fragment.setArguments(args);
        return fragment;
    }
}
