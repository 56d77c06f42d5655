/*
 * Contract between the photo-recovery screen and its presenter. Popup, dialog and delete outcomes
 * come back through these callbacks so the screen can refresh itself.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/**
 * The photo-recovery screen as its presenter (PicRestoreRefactorPresenter) drives it.
 */
public interface PicRestoreView extends IView {

    /**
     * Lets the presenter reach the hosting Activity, beyond what IView offers.
     */
    Activity getActivity();

    /** A filter popup (1 time, 2 size) picked the option at position with this text. */
    void popWindowConfirm(int type, int position, String text);

    void popWindowDismiss(int type);

    /** The delete ran (isConfirm) or was given up: the grid and counts are refreshed. */
    void deleteDialogFreshUI(boolean isConfirm);

    /** Restored items were taken off the list; allGone when none is left. */
    void deleteFinishFreshUI(boolean allGone);

    /**
     * sel is passed on from the detail dialog as that dialog closes.
     */
    void detailDialogDismiss(int sel);

    /** 1 restore page, 2 delete page. */
    int getFromPageType();
}
