package com.huawei.hms.videoeditor.ui.common;

import com.jess.arms.mvp.IModel;

/**
 * Model of the photo-recovery screen (PicRestoreRefactorModel).
 */
public interface PicRestoreRefactorModelContract extends IModel {
}
