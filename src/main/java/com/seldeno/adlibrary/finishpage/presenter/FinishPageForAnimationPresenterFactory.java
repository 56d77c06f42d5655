/*
 * A Dagger factory that produces a new FinishPageForAnimationPresenter on each get(), reading one
 * model and one view from its two providers at that moment. create() stores the providers, and
 * newInstance() builds from objects that are already resolved.
 */
package com.seldeno.adlibrary.finishpage.presenter;

import javax.inject.Provider;
import com.huawei.hms.videoeditor.ui.common.FinishPageForAnimationModelContract;
import com.huawei.hms.videoeditor.ui.common.IContextView;

import dagger.internal.Factory;

public final class FinishPageForAnimationPresenterFactory implements Factory<FinishPageForAnimationPresenter> {
  /**
   * Supplies the model contract, which get() passes as the presenter's first (model) argument.
   */
  private final Provider<FinishPageForAnimationModelContract> viewProvider;

  /**
   * Supplies the IContextView, which get() passes as the presenter's second (view) argument.
   */
  private final Provider<IContextView> modelProvider;

  public FinishPageForAnimationPresenterFactory(Provider<FinishPageForAnimationModelContract> viewProvider,
      Provider<IContextView> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public FinishPageForAnimationPresenter get() {
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static FinishPageForAnimationPresenterFactory create(
      Provider<FinishPageForAnimationModelContract> viewProvider,
      Provider<IContextView> modelProvider) {
    return new FinishPageForAnimationPresenterFactory(viewProvider, modelProvider);
  }

  public static FinishPageForAnimationPresenter newInstance(FinishPageForAnimationModelContract model,
      IContextView rootView) {
    return new FinishPageForAnimationPresenter(model, rootView);
  }
}
