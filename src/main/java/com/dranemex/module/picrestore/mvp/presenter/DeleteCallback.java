package com.dranemex.module.picrestore.mvp.presenter;

import com.dranemex.module.picrestore.PicRestoreDataManager;
import com.dranemex.module.picrestore.mvp.ui.bean.PicItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;

import java.util.List;

/**
 * The queried pics are ignored; DeleteTask reads the selection manager itself. This callback only
 * carries the delete arguments and runs the task on the UI thread, where the grid's list changes.
 */
class DeleteCallback implements PicRestoreDataManager.ScanResultListener{
    final PicRestoreRefactorPresenter presenter;
    final boolean deleteCurrent;
    final PicItem item;

    DeleteCallback(PicRestoreRefactorPresenter presenter, boolean deleteCurrent, PicItem item) {
        this.presenter= presenter;
        this.deleteCurrent = deleteCurrent;
        this.item = item;
    }

    @Override
    public void onScanResult(List<PicItem> pics) {
        new DeleteTask(this).run();
    }
}
