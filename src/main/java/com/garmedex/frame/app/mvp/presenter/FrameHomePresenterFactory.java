/*
 * Dagger factory that creates a FrameHomePresenter from the model and view providers, then sets
 * its error handler, app manager and application through FrameHomePresenterInjector. Every get()
 * call returns a new presenter and queries each of the five providers once.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.huawei.hms.videoeditor.ui.common.FrameHomeModelContract;
import com.huawei.hms.videoeditor.ui.common.FrameHomeModule;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FrameHomePresenterFactory implements dagger.internal.Factory<FrameHomePresenter> {
  /**
   * The model and view providers feed the constructor; the other three supply fields that are set
   * after construction.
   */
  private final Provider<FrameHomeModelContract> modelProvider;
  private final Provider<FrameHomeModule> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;

  public FrameHomePresenterFactory(Provider<FrameHomeModelContract> modelProvider, Provider<FrameHomeModule> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Static creator with the same parameter order as the constructor.
   */
  public static FrameHomePresenterFactory create(Provider<FrameHomeModelContract> modelProvider, Provider<FrameHomeModule> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<Application> applicationProvider) {
    return new FrameHomePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }

  /**
   * Builds a presenter from only the model and view; its three injected fields stay null unless
   * set separately.
   */
  public static FrameHomePresenter newInstance(FrameHomeModelContract iFrameHomeModule, FrameHomeModule iFrameHomeView) {
    return new FrameHomePresenter(iFrameHomeModule, iFrameHomeView);
  }

  @Override
  public FrameHomePresenter get() {
    // The presenter has to exist before the injector can assign its package-private fields, so
    // construction comes before the three inject calls.
    FrameHomePresenter frameHomePresenter = newInstance(this.modelProvider.get(), this.viewProvider.get());
    FrameHomePresenterInjector.injectErrorHandler(frameHomePresenter, this.errorHandlerProvider.get());
    FrameHomePresenterInjector.injectAppManager(frameHomePresenter, this.appManagerProvider.get());
    FrameHomePresenterInjector.injectApplication(frameHomePresenter, this.applicationProvider.get());
    return frameHomePresenter;
  }
}
