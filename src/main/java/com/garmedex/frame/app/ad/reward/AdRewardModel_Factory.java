/*
 * Creates AdRewardModel instances: get() pulls a repository manager from its provider and passes
 * it to newInstance, which calls the constructor. Each call makes a new model;
 * DaggerAdRewardComponent wraps this factory in DoubleCheck so one component keeps a single model.
 */
package com.garmedex.frame.app.ad.reward;

import javax.inject.Provider;
import com.jess.arms.integration.IRepositoryManager;

public final class AdRewardModel_Factory implements dagger.internal.Factory<AdRewardModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public AdRewardModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public AdRewardModel get() {
    return newInstance(repositoryManagerProvider.get());
  }

  public static AdRewardModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new AdRewardModel_Factory(repositoryManagerProvider);
  }

  public static AdRewardModel newInstance(IRepositoryManager repositoryManager) {
    return new AdRewardModel(repositoryManager);
  }
}
