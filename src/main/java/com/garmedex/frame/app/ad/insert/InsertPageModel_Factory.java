package com.garmedex.frame.app.ad.insert;

import javax.inject.Provider;
import com.jess.arms.integration.k;

/**
 * Each get() builds a new InsertPageModel. DaggerInsertPageComponent wraps this factory, so reuse
 * is decided there.
 */
public final class InsertPageModel_Factory implements dagger.internal.Factory<InsertPageModel> {
  private final Provider<k> repositoryManagerProvider;

  public InsertPageModel_Factory(Provider<k> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public InsertPageModel get() {
    // The repository manager is fetched at get() time, not when the factory is created.
    return newInstance(repositoryManagerProvider.get());
  }

  public static InsertPageModel_Factory create(Provider<k> repositoryManagerProvider) {
    return new InsertPageModel_Factory(repositoryManagerProvider);
  }

  public static InsertPageModel newInstance(k repositoryManager) {
    return new InsertPageModel(repositoryManager);
  }
}
