package com.seldeno.adlibrary.finishpage.presenter;

import com.huawei.hms.videoeditor.ui.common.x0;
import com.huawei.hms.videoeditor.ui.common.y0;
import com.jess.arms.mvp.BasePresenter;

/**
 * Adds nothing to BasePresenter. The model is passed first and the view second, as the super call
 * expects.
 */
public class FinishPageForPicPresenter extends BasePresenter<x0, y0> {
    public FinishPageForPicPresenter(x0 iFinishPageForPicModel, y0 iPaintView) {
        super(iFinishPageForPicModel, iPaintView);
    }
}
