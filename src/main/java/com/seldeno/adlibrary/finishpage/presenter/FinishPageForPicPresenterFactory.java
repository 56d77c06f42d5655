/*
 * A Dagger factory that returns a new FinishPageForPicPresenter each time get() runs, pulling the
 * model and view from the two stored providers. create() wraps those providers, and newInstance()
 * takes ready objects.
 */
package com.seldeno.adlibrary.finishpage.presenter;

import javax.inject.Provider;
import com.huawei.hms.videoeditor.ui.common.FinishPageForPicModelContract;
import com.huawei.hms.videoeditor.ui.common.IContextView;

import dagger.internal.Factory;

public final class FinishPageForPicPresenterFactory implements Factory<FinishPageForPicPresenter> {
  /**
   * Holds the model contract source, used as the first constructor argument in get().
   */
  private final Provider<FinishPageForPicModelContract> viewProvider;

  /**
   * Holds the IContextView source, used as the second constructor argument.
   */
  private final Provider<IContextView> modelProvider;

  public FinishPageForPicPresenterFactory(Provider<FinishPageForPicModelContract> viewProvider,
      Provider<IContextView> modelProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public FinishPageForPicPresenter get() {
    return newInstance(viewProvider.get(), modelProvider.get());
  }

  public static FinishPageForPicPresenterFactory create(
      Provider<FinishPageForPicModelContract> viewProvider, Provider<IContextView> modelProvider) {
    return new FinishPageForPicPresenterFactory(viewProvider, modelProvider);
  }

  public static FinishPageForPicPresenter newInstance(FinishPageForPicModelContract model,
      IContextView rootView) {
    return new FinishPageForPicPresenter(model, rootView);
  }
}
