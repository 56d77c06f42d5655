/*
 * Sets the presenter's package-private dataManager field; the presenter factory calls it right
 * after construction.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import com.dranemex.module.picrestore.PicRestoreDataManager;

public final class PicRestoreRefactorPresenter_MembersInjector {
  public static void injectManager(PicRestoreRefactorPresenter instance,
      PicRestoreDataManager manager) {
    instance.dataManager = manager;
  }
}
