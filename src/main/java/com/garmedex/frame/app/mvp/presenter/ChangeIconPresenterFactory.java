/*
 * Dagger factory that builds a ChangeIconPresenter in two stages. It first constructs the
 * presenter from the model and view, then sets the error handler, app manager, application,
 * adapter and icon list through ChangeIconPresenterInjector. Each get() call builds a new
 * presenter and calls every provider once, so whether presenters share an adapter or a list
 * depends on how those providers are scoped.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;

import com.huawei.hms.videoeditor.ui.common.ChangeIconModelContract;
import com.huawei.hms.videoeditor.ui.common.ChangeIconViewModule;
import javax.inject.Provider;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChangeIconPresenterFactory implements dagger.internal.Factory<ChangeIconPresenter> {
  /**
   * There is one provider per dependency; the first two feed the constructor and the other five
   * are injected into members after it.
   */
  private final Provider<ChangeIconModelContract> modelProvider;
  private final Provider<ChangeIconViewModule> viewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ChangeIconAdapter> adapterProvider;
  private final Provider<List<ChangeIconBean>> iconsProvider;

  public ChangeIconPresenterFactory(Provider<ChangeIconModelContract> modelProvider, Provider<ChangeIconViewModule> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<ChangeIconAdapter> adapterProvider, Provider<List<ChangeIconBean>> iconsProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.adapterProvider = adapterProvider;
    this.iconsProvider = iconsProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static ChangeIconPresenterFactory create(Provider<ChangeIconModelContract> modelProvider, Provider<ChangeIconViewModule> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<com.jess.arms.integration.AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<ChangeIconAdapter> adapterProvider, Provider<List<ChangeIconBean>> iconsProvider) {
    return new ChangeIconPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider, adapterProvider, iconsProvider);
  }

  /**
   * Constructor-only path: a presenter made here has none of the five member dependencies, so
   * adapter and icons stay null until set by other means.
   */
  public static ChangeIconPresenter newInstance(ChangeIconModelContract iChangeIconModule, ChangeIconViewModule iChangeIconView) {
    return new ChangeIconPresenter(iChangeIconModule, iChangeIconView);
  }

  @Override
  public ChangeIconPresenter get() {
    // Construction must come first, because the injector calls need an existing instance to write
    // into.
    ChangeIconPresenter changeIconPresenter = newInstance(this.modelProvider.get(), this.viewProvider.get());
    ChangeIconPresenterInjector.injectErrorHandler(changeIconPresenter, this.errorHandlerProvider.get());
    ChangeIconPresenterInjector.injectAppManager(changeIconPresenter, this.appManagerProvider.get());
    ChangeIconPresenterInjector.injectApplication(changeIconPresenter, this.applicationProvider.get());
    ChangeIconPresenterInjector.injectAdapter(changeIconPresenter, this.adapterProvider.get());
    // The icon list is set after the adapter; both must be in place before initAdapterListener is
    // called on the returned presenter.
    ChangeIconPresenterInjector.injectIcons(changeIconPresenter, this.iconsProvider.get());
    return changeIconPresenter;
  }
}
