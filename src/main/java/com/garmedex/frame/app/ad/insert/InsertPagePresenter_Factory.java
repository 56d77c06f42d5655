package com.garmedex.frame.app.ad.insert;

import com.huawei.hms.videoeditor.ui.common.pu;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the presenter from the model, the view and an error handler supplied by providers.
 */
public final class InsertPagePresenter_Factory implements dagger.internal.b<InsertPagePresenter> {
  private final pu<InsertPageModelContract> modelProvider;

  private final pu<InsertPageView> viewProvider;

  private final pu<RxErrorHandler> errorHandlerProvider;

  public InsertPagePresenter_Factory(
      pu<InsertPageModelContract> modelProvider,
      pu<InsertPageView> viewProvider,
      pu<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public InsertPagePresenter get() {
    // The constructor gets only model and view. errorHandler is set after it returns, so it is
    // still null inside the constructor.
    InsertPagePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    InsertPagePresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static InsertPagePresenter_Factory create(
      pu<InsertPageModelContract> modelProvider,
      pu<InsertPageView> viewProvider,
      pu<RxErrorHandler> errorHandlerProvider) {
    return new InsertPagePresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
  }

  /**
   * newInstance alone leaves errorHandler unset. Any caller outside get() has to inject it.
   */
  public static InsertPagePresenter newInstance(InsertPageModelContract model, InsertPageView view) {
    return new InsertPagePresenter(model, view);
  }
}
