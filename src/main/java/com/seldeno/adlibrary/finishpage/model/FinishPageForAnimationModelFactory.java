package com.seldeno.adlibrary.finishpage.model;

import javax.inject.Provider;
import com.jess.arms.integration.k;

import dagger.internal.Factory;

/**
 * Builds a new model on every get() and caches nothing, so callers never share an instance through
 * this factory.
 */
public final class FinishPageForAnimationModelFactory implements Factory<FinishPageForAnimationModel> {
  private final Provider<k> appComponentProvider;

  public FinishPageForAnimationModelFactory(Provider<k> appComponentProvider) {
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public FinishPageForAnimationModel get() {
    // The provider is read on each call, so each model gets whatever manager it supplies at that
    // moment.
    return newInstance(appComponentProvider.get());
  }

  public static FinishPageForAnimationModelFactory create(Provider<k> appComponentProvider) {
    return new FinishPageForAnimationModelFactory(appComponentProvider);
  }

  /**
   * Lets callers that already hold a repository manager build a model without a provider.
   */
  public static FinishPageForAnimationModel newInstance(k repositoryManager) {
    return new FinishPageForAnimationModel(repositoryManager);
  }
}
