/*
 * Creates InsertPageModel instances from a repository-manager provider: get() pulls a manager on
 * each call and passes it to newInstance, which calls the constructor. The factory does no caching
 * itself; the component wraps it in DoubleCheck to keep a single model.
 */
package com.garmedex.frame.app.ad.insert;

import javax.inject.Provider;
import com.jess.arms.integration.IRepositoryManager;

public final class InsertPageModel_Factory implements dagger.internal.Factory<InsertPageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public InsertPageModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public InsertPageModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static InsertPageModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new InsertPageModel_Factory(repositoryManagerProvider);
  }

  public static InsertPageModel newInstance(IRepositoryManager repositoryManager) {
    return new InsertPageModel(repositoryManager);
  }
}
