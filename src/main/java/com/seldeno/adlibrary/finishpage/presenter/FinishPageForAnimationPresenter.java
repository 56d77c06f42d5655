/*
 * A presenter for the animation finish page that binds a FinishPageForAnimationModelContract model
 * to an IContextView view through BasePresenter and adds no behaviour of its own; the model comes
 * first and the view second.
 */
package com.seldeno.adlibrary.finishpage.presenter;

import com.huawei.hms.videoeditor.ui.common.FinishPageForAnimationModelContract;
import com.huawei.hms.videoeditor.ui.common.IContextView;
import com.jess.arms.mvp.BasePresenter;

public class FinishPageForAnimationPresenter extends BasePresenter<FinishPageForAnimationModelContract, IContextView> {
    public FinishPageForAnimationPresenter(FinishPageForAnimationModelContract iFinishPageForAnimationModel, IContextView iPaintView) {
        super(iFinishPageForAnimationModel, iPaintView);
    }
}
