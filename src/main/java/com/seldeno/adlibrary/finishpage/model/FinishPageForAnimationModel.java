/*
 * A model for the animation finish page that adds nothing to BaseModel beyond the
 * FinishPageForAnimationModelContract type, passing the repository manager straight to the
 * superclass.
 */
package com.seldeno.adlibrary.finishpage.model;

import com.huawei.hms.videoeditor.ui.common.FinishPageForAnimationModelContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

public class FinishPageForAnimationModel extends BaseModel implements FinishPageForAnimationModelContract {
    public FinishPageForAnimationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
