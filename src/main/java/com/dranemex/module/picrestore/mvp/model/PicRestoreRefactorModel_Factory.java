/*
 * Dagger factory that supplies PicRestoreRefactorModel. Each get() call reads the
 * IRepositoryManager provider and hands the manager to newInstance, which constructs a fresh
 * model. The static create is how a component obtains the factory, and newInstance can be used
 * without a provider.
 */
package com.dranemex.module.picrestore.mvp.model;

import javax.inject.Provider;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

public final class PicRestoreRefactorModel_Factory implements Factory<PicRestoreRefactorModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public PicRestoreRefactorModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PicRestoreRefactorModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static PicRestoreRefactorModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new PicRestoreRefactorModel_Factory(repositoryManagerProvider);
  }

  public static PicRestoreRefactorModel newInstance(IRepositoryManager repositoryManager) {
    return new PicRestoreRefactorModel(repositoryManager);
  }
}
