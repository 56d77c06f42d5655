package com.seldeno.adlibrary.finishpage.presenter;

import com.huawei.hms.videoeditor.ui.common.v0;
import com.huawei.hms.videoeditor.ui.common.w0;
import com.jess.arms.mvp.BasePresenter;

/**
 * Adds nothing to BasePresenter. The model is passed first and the view second, as the super call
 * expects.
 */
public class FinishPageForAnimationPresenter extends BasePresenter<v0, w0> {
    public FinishPageForAnimationPresenter(v0 iFinishPageForAnimationModel, w0 iPaintView) {
        super(iFinishPageForAnimationModel, iPaintView);
    }
}
