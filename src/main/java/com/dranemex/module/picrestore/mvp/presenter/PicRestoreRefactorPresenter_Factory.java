/*
 * Dagger factory for PicRestoreRefactorPresenter that combines constructor injection with field
 * injection. get() builds the presenter from the model and view providers, then sets its
 * dataManager through PicRestoreRefactorPresenter_MembersInjector before returning it. A presenter
 * built through newInstance alone is never given a data manager, and every presenter method that
 * touches dataManager depends on that second step.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import com.huawei.hms.videoeditor.ui.common.PicRestoreRefactorModelContract;
import com.huawei.hms.videoeditor.ui.common.PicRestoreView;
import javax.inject.Provider;
import com.dranemex.module.picrestore.PicRestoreDataManager;

import dagger.internal.Factory;

public final class PicRestoreRefactorPresenter_Factory implements Factory<PicRestoreRefactorPresenter> {
  private final Provider<PicRestoreRefactorModelContract> modelProvider;

  private final Provider<PicRestoreView> rootViewProvider;

  private final Provider<PicRestoreDataManager> managerProvider;

  public PicRestoreRefactorPresenter_Factory(Provider<PicRestoreRefactorModelContract> modelProvider,
      Provider<PicRestoreView> rootViewProvider,
      Provider<PicRestoreDataManager> managerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public PicRestoreRefactorPresenter get() {
    // The constructor cannot use dataManager, since the manager is assigned only after newInstance
    // returns.
    PicRestoreRefactorPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    PicRestoreRefactorPresenter_MembersInjector.injectManager(instance, managerProvider.get());
    return instance;
  }

  public static PicRestoreRefactorPresenter_Factory create(
      Provider<PicRestoreRefactorModelContract> modelProvider,
      Provider<PicRestoreView> rootViewProvider,
      Provider<PicRestoreDataManager> managerProvider) {
    return new PicRestoreRefactorPresenter_Factory(modelProvider, rootViewProvider, managerProvider);
  }

  public static PicRestoreRefactorPresenter newInstance(PicRestoreRefactorModelContract modelContract,
      PicRestoreView viewContract) {
    return new PicRestoreRefactorPresenter(modelContract, viewContract);
  }
}
