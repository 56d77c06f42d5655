/*
 * Dagger component for the change-icon screen. initialize() builds a graph of providers from an
 * AppComponent and a ChangeIconViewModule. inject() then fills the activity's presenter, layout
 * manager and adapter from those providers. Providers wrapped in DoubleCheck cache their first
 * result, so each is created at most once per component. The adapter and the presenter therefore
 * share one icon list. The four nested provider classes pull shared objects from the AppComponent
 * on each get().
 */
package com.huawei.hms.videoeditor.ui.common;

import javax.inject.Provider;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.mvp.model.ChangeIconModel;
import com.garmedex.frame.app.mvp.model.ChangeIconModelFactory;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenterFactory;
import com.garmedex.frame.app.mvp.ui.activity.ChangeIconActivityAccessor;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.component.AppComponent;

public final class DaggerChangeIconComponent implements FrameChangeIconComponent {
  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<List<ChangeIconBean>> changeIconListProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ChangeIconAdapter> adapterProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private Provider<ChangeIconViewModule> viewModule;

  /**
   * Raw type because it is only passed on to ChangeIconPresenterFactory.
   */
  private Provider changeIconModelProvider;

  private Provider<ChangeIconPresenter> presenterProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  /**
   * The Builder must receive both the module and the AppComponent before build().
   */
  public static FrameChangeIconComponent.Builder builder() {
    return new DaggerChangeIconComponent.Builder();
  }

  /**
   * Each provider is created before any factory that takes it as input. The list provider is built
   * before the adapter and presenter so that both receive the same cached list.
   */
  private void initialize(final AppComponent appComponent, final ChangeIconViewModule viewModuleParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponent);
    this.changeIconModelProvider = dagger.internal.DoubleCheck.provider(ChangeIconModelFactory.create(repositoryManagerProvider));
    // Wraps the given module instance; every get() returns that same module.
    this.viewModule = dagger.internal.InstanceFactory.create(viewModuleParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
    this.appManagerProvider = new AppManagerProvider(appComponent);
    this.applicationProvider = new ApplicationProvider(appComponent);
    this.changeIconListProvider = dagger.internal.DoubleCheck.provider(ChangeIconListFactory.create());
    this.adapterProvider = dagger.internal.DoubleCheck.provider(ChangeIconAdapterFactory.create(changeIconListProvider));
    // The presenter gets the model, view module, error handler, app manager, application, adapter
    // and icon list. Because the adapter and list providers are cached, it holds the same adapter
    // and list the activity receives.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(ChangeIconPresenterFactory.create(changeIconModelProvider, viewModule, rxErrorHandlerProvider, appManagerProvider, applicationProvider, adapterProvider, changeIconListProvider));
    this.layoutManagerProvider = dagger.internal.DoubleCheck.provider(LayoutManagerFactory.create(viewModule));
  }

  private FrameChangeIconActivity injectActivity(FrameChangeIconActivity instance) {
    // The presenter is set through the base activity's members injector, while the layout manager
    // and adapter go through ChangeIconActivityAccessor.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    ChangeIconActivityAccessor.setLayoutManager(instance, layoutManagerProvider.get());
    ChangeIconActivityAccessor.setAdapter(instance, adapterProvider.get());
    return instance;
  }

  @Override
  public void inject(FrameChangeIconActivity frameChangeIconActivity) {
    injectActivity(frameChangeIconActivity);
  }

  private DaggerChangeIconComponent(final AppComponent appComponent, final ChangeIconViewModule viewModuleParam) {
    initialize(appComponent, viewModuleParam);
  }

  private static final class Builder implements FrameChangeIconComponent.Builder {
    private ChangeIconViewModule module;

    private AppComponent appComponent;

    @Override
    public FrameChangeIconComponent build() {
      // Throws IllegalStateException if module() or appComponent() was not called first.
      dagger.internal.Preconditions.checkBuilderRequirement(module, ChangeIconViewModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerChangeIconComponent(appComponent, module);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so a missing dependency fails here rather than inside build().
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder module(ChangeIconViewModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      // Queries the AppComponent on every get() and throws NullPointerException with this message
      // if it returns null.
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
