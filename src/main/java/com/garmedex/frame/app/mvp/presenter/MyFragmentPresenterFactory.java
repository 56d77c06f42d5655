/*
 * Dagger factory that builds a MyFragmentPresenter from the model and view providers, then passes
 * the error handler, app manager and application to MyFragmentPresenterInjector. Each get()
 * returns a new presenter and reads each of the five providers once.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.huawei.hms.videoeditor.ui.common.MyFragmentModelContract;
import javax.inject.Provider;
import com.huawei.hms.videoeditor.ui.common.MyFragmentView;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyFragmentPresenterFactory implements dagger.internal.Factory<MyFragmentPresenter> {
  /**
   * The first two providers supply the constructor inputs; the last three are applied after
   * construction.
   */
  private final Provider<MyFragmentModelContract> modelProvider;
  private final Provider<MyFragmentView> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;

  public MyFragmentPresenterFactory(Provider<MyFragmentModelContract> modelProvider, Provider<MyFragmentView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static creator taking the providers in constructor order.
   */
  public static MyFragmentPresenterFactory create(Provider<MyFragmentModelContract> modelProvider, Provider<MyFragmentView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<Application> applicationProvider) {
    return new MyFragmentPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Direct construction without member injection, so the three injected fields remain null.
   */
  public static MyFragmentPresenter newInstance(MyFragmentModelContract iMyFragmentModule, MyFragmentView iMyFragmentView) {
    return new MyFragmentPresenter(iMyFragmentModule, iMyFragmentView);
  }

  @Override
  public MyFragmentPresenter get() {
    // Construction comes before injection, because the injector writes into an existing instance.
    MyFragmentPresenter myFragmentPresenter = newInstance(this.modelProvider.get(), this.viewProvider.get());
    MyFragmentPresenterInjector.injectRxErrorHandler(myFragmentPresenter, this.errorHandlerProvider.get());
    MyFragmentPresenterInjector.injectAppManager(myFragmentPresenter, this.appManagerProvider.get());
    MyFragmentPresenterInjector.injectApplication(myFragmentPresenter, this.applicationProvider.get());
    // The returned presenter has all five dependencies, and getVipMessage can be called on it once
    // its view is attached.
    return myFragmentPresenter;
  }
}
