package com.seldeno.adlibrary.finishpage.presenter;

import com.huawei.hms.videoeditor.ui.common.x0;
import com.huawei.hms.videoeditor.ui.common.IContextView;
import com.jess.arms.mvp.BasePresenter;

/**
 * Adds nothing to BasePresenter. The model is passed first and the view second, as the super call
 * expects.
 */
public class FinishPageForPicPresenter extends BasePresenter<x0, IContextView> {
    public FinishPageForPicPresenter(x0 iFinishPageForPicModel, IContextView iPaintView) {
        super(iFinishPageForPicModel, iPaintView);
    }
}
