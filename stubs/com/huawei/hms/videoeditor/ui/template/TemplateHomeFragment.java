package com.huawei.hms.videoeditor.ui.template;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.videoeditor.ai.EngineUnavailable;

/**
 * Stand-in for the video editor kit's template home (not served), the video package's second home
 * tab by its route: shows that the engine is not available.
 */
@Route(path = "/videoeditor/TemplateHomeFragment")
public class TemplateHomeFragment extends EngineUnavailable.Page {
}
