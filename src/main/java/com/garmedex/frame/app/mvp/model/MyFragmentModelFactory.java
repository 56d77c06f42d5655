/*
 * Dagger factory that constructs a new MyFragmentModel on each get() call, taking the repository
 * manager from its provider at that time; newInstance skips the provider for direct construction.
 */
package com.garmedex.frame.app.mvp.model;

import javax.inject.Provider;
import com.jess.arms.integration.IRepositoryManager;

public final class MyFragmentModelFactory implements dagger.internal.Factory<MyFragmentModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MyFragmentModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MyFragmentModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MyFragmentModelFactory(repositoryManagerProvider);
  }

  public static MyFragmentModel newInstance(IRepositoryManager repositoryManager) {
    return new MyFragmentModel(repositoryManager);
  }

  @Override
  public MyFragmentModel get() {
    // Nothing is cached, so two get() calls return two distinct models.
    return newInstance(this.repositoryManagerProvider.get());
  }
}
