/*
 * Dagger factory producing a new FrameHomeModel on each get() call, with the repository manager
 * resolved from its provider each time; newInstance builds one directly without a provider.
 */
package com.garmedex.frame.app.mvp.model;

import javax.inject.Provider;
import com.jess.arms.integration.IRepositoryManager;

public final class FrameHomeModelFactory implements dagger.internal.Factory<FrameHomeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public FrameHomeModelFactory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static FrameHomeModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new FrameHomeModelFactory(repositoryManagerProvider);
  }

  public static FrameHomeModel newInstance(IRepositoryManager repositoryManager) {
    return new FrameHomeModel(repositoryManager);
  }

  @Override
  public FrameHomeModel get() {
    // The manager is fetched only when a model is requested, not when the factory is created.
    return newInstance(this.repositoryManagerProvider.get());
  }
}
