/*
 * A Dagger factory that creates a new FinishPageForPicModel each time get() runs, taking the
 * repository manager from its provider at call time. create() stores a provider, and newInstance()
 * skips the provider entirely.
 */
package com.seldeno.adlibrary.finishpage.model;

import javax.inject.Provider;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

public final class FinishPageForPicModelFactory implements Factory<FinishPageForPicModel> {
  private final Provider<IRepositoryManager> appComponentProvider;

  public FinishPageForPicModelFactory(Provider<IRepositoryManager> appComponentProvider) {
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public FinishPageForPicModel get() {
    // No instance is cached here, so two get() calls return two separate models.
    return newInstance(appComponentProvider.get());
  }

  public static FinishPageForPicModelFactory create(Provider<IRepositoryManager> appComponentProvider) {
    return new FinishPageForPicModelFactory(appComponentProvider);
  }

  public static FinishPageForPicModel newInstance(IRepositoryManager repositoryManager) {
    return new FinishPageForPicModel(repositoryManager);
  }
}
