/*
 * Builds the dependency graph that gives FrameHomeActivity its FrameHomePresenter. The Builder
 * must receive both a FrameHomeModule and an AppComponent before build(). The constructor then
 * runs initialize once, which adapts four AppComponent getters into Providers, wraps the module as
 * a constant provider and chains these into memoized model and presenter providers. inject() hands
 * the activity the presenter through BaseActivity_MembersInjector.
 */
package com.huawei.hms.videoeditor.ui.common;

import javax.inject.Provider;

import android.app.Application;

import com.garmedex.frame.app.mvp.model.FrameHomeModel;
import com.garmedex.frame.app.mvp.model.FrameHomeModelFactory;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenterFactory;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.di.component.AppComponent;

public final class FrameHomeComponent implements FrameHomeActivityComponent {
  /**
   * Raw Provider holding the memoized model that FrameHomeModelFactory creates from the repository
   * manager.
   */
  private Provider modelProvider;

  /**
   * Supplies the repository manager from AppComponent.repositoryManager(), the only input to the
   * model factory.
   */
  private Provider<com.jess.arms.integration.IRepositoryManager> imageLoaderProvider;

  private Provider<FrameHomeModule> moduleProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck memoizes this, so every inject call on one component instance receives the same
   * presenter, which is created on the first call.
   */
  private Provider<FrameHomePresenter> presenterProvider;

  private FrameHomeComponent(AppComponent appComponent, FrameHomeModule module) {
    initialize(appComponent, module);
  }

  public static FrameHomeActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built before the factory that takes it. The repository
   * provider comes before the model provider, and all five inputs exist before the presenter
   * provider is created.
   */
  private void initialize(AppComponent appComponent, FrameHomeModule module) {

    this.imageLoaderProvider = new ImageLoaderProvider(appComponent);

    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            FrameHomeModelFactory.create(
                imageLoaderProvider));

    // The module is exposed as a provider that always returns this same instance.
    this.moduleProvider = dagger.internal.InstanceFactory.create(module);

    // These adapters cache nothing, so each get() asks AppComponent again.
    this.errorHandlerProvider = new ErrorHandlerProvider(appComponent);

    this.appManagerProvider = new AppManagerProvider(appComponent);

    this.applicationProvider = new ApplicationProvider(appComponent);

    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            FrameHomePresenterFactory.create(
                modelProvider,
                moduleProvider,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider));
  }

  private FrameHomeActivity injectActivity(FrameHomeActivity instance) {
    // The first get() builds the model and presenter, and later calls reuse them.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(FrameHomeActivity activity) {
    injectActivity(activity);
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Preconditions.checkNotNull throws NullPointerException with this message when AppComponent
      // returns null, rather than passing null on.
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each setter rejects null at once, and build() throws IllegalStateException if either setter
   * was never called.
   */
  private static final class Builder implements FrameHomeActivityComponent.Builder {
    private FrameHomeModule module;

    private AppComponent appComponent;

    @Override
    public Builder module(FrameHomeModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FrameHomeActivityComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, FrameHomeModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FrameHomeComponent(appComponent, module);
    }
  }
}
