/*
 * Dagger factory for PicRestoreHistoryModel. get() takes a repository manager from the stored
 * provider and passes it to newInstance, so each call builds a new model. create wraps a provider
 * in a factory, and newInstance builds a model directly from a manager.
 */
package com.dranemex.module.picrestore.mvp.model;

import javax.inject.Provider;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

public final class PicRestoreHistoryModel_Factory implements Factory<PicRestoreHistoryModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public PicRestoreHistoryModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PicRestoreHistoryModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static PicRestoreHistoryModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new PicRestoreHistoryModel_Factory(repositoryManagerProvider);
  }

  public static PicRestoreHistoryModel newInstance(IRepositoryManager repositoryManager) {
    return new PicRestoreHistoryModel(repositoryManager);
  }
}
