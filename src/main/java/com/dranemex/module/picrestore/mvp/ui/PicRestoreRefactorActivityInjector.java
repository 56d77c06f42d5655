/*
 * Sets the picture scan engine of a PicRestoreRefactorActivity from outside the class by writing
 * the given manager straight into activity.mPicScanEngine.
 */
package com.dranemex.module.picrestore.mvp.ui;

import com.dranemex.module.picrestore.PicRestoreDataManager;

public final class PicRestoreRefactorActivityInjector {

    /**
     * 注入PicRestoreRefactorActivity的mPicScanEngine
     */
    public static void injectPicScanEngine(PicRestoreRefactorActivity activity,
                                           PicRestoreDataManager mPicScanEngine) {
        activity.mPicScanEngine = mPicScanEngine;
    }

}
