package com.huawei.hms.videoeditor.ui.common;

import com.jess.arms.mvp.IModel;

/**
 * The animation finish page's model: it asks nothing of the server.
 */
public interface FinishPageForAnimationModelContract extends IModel {
}
