package com.dranemex.module.picrestore.mvp.presenter;

import android.annotation.SuppressLint;

import timber.log.Timber;

/**
 * Run by DeleteCallback. It deletes the single item when deleteCurrent is
 * set and item is non-null, otherwise every checked item. It then clears all checks and asks the
 * view to refresh.
 */
class DeleteTask implements Runnable {
    final DeleteCallback callback;
    DeleteTask(DeleteCallback callback) {
        this.callback = callback;
    }
    @SuppressLint("SuspiciousIndentation")
    @Override
    public void run() {
            if (callback.deleteCurrent && callback.item != null) {
                Timber.tag("deleteData").d("startDeleteWithIgnorePath  deleCurrentData : ");
                callback.presenter.dataManager.getSelectionManager().deleteItem(callback.item);
            } else {
                Timber.tag("deleteData").d("startDeleteWithIgnorePath  deleteCheckedDatas : ");
                callback.presenter.dataManager.getSelectionManager().deleteChecked();
            }
            callback.presenter.dataManager.getSelectionManager().setAllChecked(false);
            if (callback.presenter.getRootView() != null) {
                callback.presenter.getRootView().deleteDialogFreshUI(true);
            }
    }
}
