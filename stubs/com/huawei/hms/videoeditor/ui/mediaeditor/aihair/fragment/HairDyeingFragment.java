package com.huawei.hms.videoeditor.ui.mediaeditor.aihair.fragment;

import android.os.Bundle;

import com.huawei.hms.videoeditor.ai.EngineUnavailable;

/**
 * Stand-in for the video editor kit's hair-dyeing page (not served): shows that the engine is not
 * available.
 */
public class HairDyeingFragment extends EngineUnavailable.Page {

    public static HairDyeingFragment newInstance(String filePath) {
        HairDyeingFragment fragment = new HairDyeingFragment();
        Bundle args = new Bundle();
        args.putString("filePath", filePath);
        fragment.setArguments(args);
        return fragment;
    }
}
