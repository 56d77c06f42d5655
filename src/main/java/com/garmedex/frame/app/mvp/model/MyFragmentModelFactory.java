package com.garmedex.frame.app.mvp.model;

import com.huawei.hms.videoeditor.ui.common.pu;
import com.jess.arms.integration.IRepositoryManager;

public final class MyFragmentModelFactory implements dagger.internal.Factory<MyFragmentModel> {
  private final pu<IRepositoryManager> repositoryManagerProvider;

  public MyFragmentModelFactory(pu<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static MyFragmentModelFactory create(pu<IRepositoryManager> repositoryManagerProvider) {
    return new MyFragmentModelFactory(repositoryManagerProvider);
  }

  public static MyFragmentModel newInstance(IRepositoryManager repositoryManager) {
    return new MyFragmentModel(repositoryManager);
  }

  /**
   * Reads the provider on every call. Each get() builds a new model, and nothing is cached here.
   */
  @Override
  public MyFragmentModel get() {
    return newInstance(this.repositoryManagerProvider.get());
  }
}
