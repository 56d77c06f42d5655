package com.garmedex.frame.app.mvp.model;

import com.huawei.hms.videoeditor.ui.common.pu;
import com.jess.arms.integration.IRepositoryManager;

public final class FrameHomeModelFactory implements dagger.internal.Factory<FrameHomeModel> {
  private final pu<IRepositoryManager> repositoryManagerProvider;

  public FrameHomeModelFactory(pu<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  public static FrameHomeModelFactory create(pu<IRepositoryManager> repositoryManagerProvider) {
    return new FrameHomeModelFactory(repositoryManagerProvider);
  }

  public static FrameHomeModel newInstance(IRepositoryManager repositoryManager) {
    return new FrameHomeModel(repositoryManager);
  }

  /**
   * Reads the provider on every call. Each get() builds a new model, and nothing is cached here.
   */
  @Override
  public FrameHomeModel get() {
    return newInstance(this.repositoryManagerProvider.get());
  }
}
