/*
 * Presenter that loads restore history from its model on the calling thread and passes the result
 * to the view.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import com.huawei.hms.videoeditor.ui.common.PicRestoreHistoryModelContract;
import com.huawei.hms.videoeditor.ui.common.PicRestoreHistoryModule;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;

import java.util.ArrayList;

public class PicRestoreHistoryPresenter extends BasePresenter<PicRestoreHistoryModelContract, PicRestoreHistoryModule> {
    public PicRestoreHistoryPresenter(PicRestoreHistoryModelContract modelContract, PicRestoreHistoryModule viewContract) {
        super(modelContract, viewContract);
    }

    /**
     * A non-empty list is handed to the view's q, and a null or empty list instead triggers the
     * view's m, so the view gets exactly one of the two calls per load.
     */
    public void loadHistory() {
        ArrayList<ImgInfo> restoreHistory = mModel.getAllPicRestoreHistory();
        if (restoreHistory != null && restoreHistory.size() > 0) {
            mRootView.q(restoreHistory);
        } else {
            mRootView.m();
        }
    }
}
