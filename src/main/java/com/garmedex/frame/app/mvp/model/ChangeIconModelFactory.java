package com.garmedex.frame.app.mvp.model;

import com.huawei.hms.videoeditor.ui.common.pu;
import com.jess.arms.integration.IRepositoryManager;

public final class ChangeIconModelFactory implements dagger.internal.Factory<ChangeIconModel> {
  private final pu<IRepositoryManager> repositoryManagerProvider;

  public ChangeIconModelFactory(pu<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static ChangeIconModelFactory create(pu<IRepositoryManager> repositoryManagerProvider) {
    return new ChangeIconModelFactory(repositoryManagerProvider);
  }

  public static ChangeIconModel newInstance(IRepositoryManager repositoryManager) {
    return new ChangeIconModel(repositoryManager);
  }

  /**
   * Reads the provider on every call. Each get() builds a new model, and nothing is cached here.
   */
  @Override
  public ChangeIconModel get() {
    return newInstance(this.repositoryManagerProvider.get());
  }
}
