/*
 * Model for the icon-switching screen; it adds no methods and only passes the repository manager
 * to BaseModel.
 */
package com.garmedex.frame.app.mvp.model;

import com.huawei.hms.videoeditor.ui.common.ChangeIconModelContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class ChangeIconModel extends BaseModel implements ChangeIconModelContract {

    public ChangeIconModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
