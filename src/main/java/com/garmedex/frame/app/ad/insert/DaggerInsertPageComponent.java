/*
 * Builds the object graph for the insert-ad page. The builder collects an AppComponent and an
 * InsertPageView. initialize wires providers for the repository manager, the model, the error
 * handler and the presenter, and inject hands the presenter to InsertPageActivity's mPresenter
 * field. The model and presenter providers are wrapped by DoubleCheck, so one component yields a
 * single InsertPageModel and a single InsertPagePresenter however often inject is called. The
 * repository manager and error handler are read from the AppComponent only when the model or
 * presenter is first built, so build() itself creates nothing beyond the providers.
 */
package com.garmedex.frame.app.ad.insert;

import com.jess.arms.di.component.AppComponent;
import javax.inject.Provider;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Connects an InsertPageView and the AppComponent into an InsertPagePresenter, then injects
 * that presenter into InsertPageActivity.
 */
public final class DaggerInsertPageComponent implements InsertPageComponent {
  /**
   * Wraps the view passed to the builder; every get() returns that same instance.
   */
  private Provider<InsertPageView> viewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<InsertPageModel> insertPageModelProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<InsertPagePresenter> insertPagePresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked both
   * arguments.
   */
  private DaggerInsertPageComponent(AppComponent appComponentParam, InsertPageView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static InsertPageComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements InsertPageComponent.Builder {
    private AppComponent appComponent;

    private InsertPageView view;

    @Override
    public Builder appComponent(AppComponent component) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder view(InsertPageView view) {
      this.view = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public InsertPageComponent build() {
      // build() throws, naming the missing type, if view() or appComponent() was never called; the
      // setters already reject null, so a component never holds a null dependency.
      dagger.internal.Preconditions.checkBuilderRequirement(view, InsertPageView.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerInsertPageComponent(appComponent, view);
    }
  }

  /**
   * Each provider is assigned before a later line passes it on, so the statements must keep this
   * order; the model factory captures repositoryManagerProvider, and the presenter factory
   * captures the model, view and error handler providers as they stand at that moment.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final InsertPageView viewParam) {
    this.viewProvider =dagger.internal.InstanceFactory.create(viewParam);
    this.repositoryManagerProvider =new RepositoryManagerProvider(appComponentParam);
    this.insertPageModelProvider =dagger.internal.DoubleCheck.provider(InsertPageModel_Factory.create(repositoryManagerProvider));
    this.errorHandlerProvider =new ErrorHandlerProvider(appComponentParam);
    // The raw cast is needed because Java generics are invariant: Provider<InsertPageModel> is not a
    // Provider<InsertPageModelContract>. The annotation above silences the warning.
    this.insertPagePresenterProvider =dagger.internal.DoubleCheck.provider(InsertPagePresenter_Factory.create((Provider) insertPageModelProvider, viewProvider, errorHandlerProvider));
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public RxErrorHandler get() {
      // Asks the AppComponent on each get() and throws with this message if it returns null; only
      // the cached presenter factory pulls it, so this runs at most once per component.
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public IRepositoryManager get() {
      // Same lookup pattern as the error handler; only the DoubleCheck-wrapped model factory calls
      // it.
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  @Override
  public void inject(InsertPageActivity activity) {
    injectInsertPage(activity);
  }

  /**
   * The presenter is created on the first inject and reused after; it is stored in the activity's
   * mPresenter through the BaseActivity members injector.
   */
  private InsertPageActivity injectInsertPage(InsertPageActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, insertPagePresenterProvider.get());
    return instance;
  }
}
