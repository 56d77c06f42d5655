/*
 * Dagger factory that builds a new ChangeIconModel on every get() call, taking the repository
 * manager from the injected provider at that moment rather than when the factory is constructed.
 */
package com.garmedex.frame.app.mvp.model;

import javax.inject.Provider;
import com.jess.arms.integration.IRepositoryManager;

public final class ChangeIconModelFactory implements dagger.internal.Factory<ChangeIconModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ChangeIconModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static ChangeIconModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ChangeIconModelFactory(repositoryManagerProvider);
  }

  public static ChangeIconModel newInstance(IRepositoryManager repositoryManager) {
    return new ChangeIconModel(repositoryManager);
  }

  @Override
  public ChangeIconModel get() {
    // The provider is queried on each call, so each model gets whatever instance that provider
    // yields at the time.
    return newInstance(this.repositoryManagerProvider.get());
  }
}
