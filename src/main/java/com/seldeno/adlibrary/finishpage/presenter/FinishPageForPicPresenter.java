/*
 * A presenter for the picture finish page that joins a FinishPageForPicModelContract model and an
 * IContextView view in BasePresenter, model first, and adds no methods.
 */
package com.seldeno.adlibrary.finishpage.presenter;

import com.huawei.hms.videoeditor.ui.common.FinishPageForPicModelContract;
import com.huawei.hms.videoeditor.ui.common.IContextView;
import com.jess.arms.mvp.BasePresenter;

public class FinishPageForPicPresenter extends BasePresenter<FinishPageForPicModelContract, IContextView> {
    public FinishPageForPicPresenter(FinishPageForPicModelContract iFinishPageForPicModel, IContextView iPaintView) {
        super(iFinishPageForPicModel, iPaintView);
    }
}
