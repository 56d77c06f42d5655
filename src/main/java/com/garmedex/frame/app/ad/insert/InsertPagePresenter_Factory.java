/*
 * Builds an InsertPagePresenter in two steps: get() calls the two-argument constructor with a
 * model and a view, then sets the errorHandler field through InsertPagePresenter_MembersInjector.
 * Because that field is set after construction, the presenter's constructor cannot rely on
 * errorHandler. Every get() pulls fresh values from the three providers and makes a new presenter;
 * single-instance behaviour comes from the DoubleCheck wrapper in DaggerInsertPageComponent.
 */
package com.garmedex.frame.app.ad.insert;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InsertPagePresenter_Factory implements dagger.internal.Factory<InsertPagePresenter> {
  private final Provider<InsertPageModelContract> modelProvider;

  private final Provider<InsertPageView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  public InsertPagePresenter_Factory(
      Provider<InsertPageModelContract> modelProvider,
      Provider<InsertPageView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public InsertPagePresenter get() {
    InsertPagePresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    InsertPagePresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    return instance;
  }

  public static InsertPagePresenter_Factory create(
      Provider<InsertPageModelContract> modelProvider,
      Provider<InsertPageView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider) {
    return new InsertPagePresenter_Factory(modelProvider, viewProvider, errorHandlerProvider);
  }

  public static InsertPagePresenter newInstance(InsertPageModelContract model, InsertPageView view) {
    return new InsertPagePresenter(model, view);
  }
}
