package com.huawei.hms.videoeditor;

import com.huawei.hms.videoeditor.ai.EngineUnavailable;

/**
 * Stand-in for the video editor kit's editor home (not served): shows that the video editing
 * engine is not available.
 */
public class MainActivity extends EngineUnavailable.Screen {
}
