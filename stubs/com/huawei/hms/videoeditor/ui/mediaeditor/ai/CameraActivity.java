package com.huawei.hms.videoeditor.ui.mediaeditor.ai;

import com.huawei.hms.videoeditor.ai.EngineUnavailable;

/**
 * Stand-in for the video editor kit's beauty camera (not served): shows that the engine is not
 * available.
 */
public class CameraActivity extends EngineUnavailable.Screen {
}
