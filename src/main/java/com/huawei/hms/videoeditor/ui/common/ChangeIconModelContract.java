package com.huawei.hms.videoeditor.ui.common;

import com.jess.arms.mvp.IModel;

/**
 * The change-icon page's model: it has no data of its own to fetch.
 */
public interface ChangeIconModelContract extends IModel {
}
