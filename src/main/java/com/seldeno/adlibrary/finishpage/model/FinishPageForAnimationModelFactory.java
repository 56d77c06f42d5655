/*
 * A Dagger factory that builds a new FinishPageForAnimationModel on every get() call, reading the
 * repository manager from the stored provider at that moment. create() wraps a provider, and
 * newInstance() builds directly from a ready manager.
 */
package com.seldeno.adlibrary.finishpage.model;

import javax.inject.Provider;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

public final class FinishPageForAnimationModelFactory implements Factory<FinishPageForAnimationModel> {
  private final Provider<IRepositoryManager> appComponentProvider;

  public FinishPageForAnimationModelFactory(Provider<IRepositoryManager> appComponentProvider) {
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public FinishPageForAnimationModel get() {
    // Each call makes a new model, so any scoping or caching has to come from the code that holds
    // this factory.
    return newInstance(appComponentProvider.get());
  }

  public static FinishPageForAnimationModelFactory create(Provider<IRepositoryManager> appComponentProvider) {
    return new FinishPageForAnimationModelFactory(appComponentProvider);
  }

  public static FinishPageForAnimationModel newInstance(IRepositoryManager repositoryManager) {
    return new FinishPageForAnimationModel(repositoryManager);
  }
}
