/*
 * Dagger factory for PicRestoreHistoryPresenter that holds one provider for the model contract and
 * one for the view. get() reads both providers and passes them, model first, to newInstance, which
 * calls the two-argument constructor, so every get() yields a new presenter. create builds the
 * factory from the same pair of providers.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import com.huawei.hms.videoeditor.ui.common.PicRestoreHistoryModelContract;
import com.huawei.hms.videoeditor.ui.common.PicRestoreHistoryModule;
import javax.inject.Provider;

import dagger.internal.Factory;

public final class PicRestoreHistoryPresenter_Factory implements Factory<PicRestoreHistoryPresenter> {
  private final Provider<PicRestoreHistoryModelContract> modelProvider;

  private final Provider<PicRestoreHistoryModule> rootViewProvider;

  public PicRestoreHistoryPresenter_Factory(Provider<PicRestoreHistoryModelContract> modelProvider,
      Provider<PicRestoreHistoryModule> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public PicRestoreHistoryPresenter get() {
    return newInstance(modelProvider.get(), rootViewProvider.get());
  }

  public static PicRestoreHistoryPresenter_Factory create(
      Provider<PicRestoreHistoryModelContract> modelProvider,
      Provider<PicRestoreHistoryModule> rootViewProvider) {
    return new PicRestoreHistoryPresenter_Factory(modelProvider, rootViewProvider);
  }

  public static PicRestoreHistoryPresenter newInstance(PicRestoreHistoryModelContract modelContract,
      PicRestoreHistoryModule viewContract) {
    return new PicRestoreHistoryPresenter(modelContract, viewContract);
  }
}
