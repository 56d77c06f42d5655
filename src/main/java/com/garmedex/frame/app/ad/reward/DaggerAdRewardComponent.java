/*
 * Assembles the reward-video page's dependencies. The builder takes an AppComponent and an
 * AdRewardView. initialize wires providers for the repository manager, model, view, error handler,
 * ad info list and presenter, and inject sets the presenter on RewardOrFullVideoAdActivity. The
 * model, ad info list and presenter providers are DoubleCheck-wrapped, so each component creates
 * each of them at most once. The repository manager and error handler are read from the
 * AppComponent only when the model or presenter is first built.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.di.component.AppComponent;
import javax.inject.Provider;
import com.jess.arms.integration.IRepositoryManager;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** A {@link AdRewardComponent} implementation. */
public final class DaggerAdRewardComponent implements AdRewardComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<AdRewardModel> modelProvider;

  private Provider<AdRewardView> viewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<List<AdControllerInfo>> adInfoListProvider;

  private Provider<AdRewardPresenter> adRewardPresenterProvider;

  /**
   * Private, so instances come only from ComponentBuilder.build(), after both arguments are
   * checked.
   */
  private DaggerAdRewardComponent(
      AppComponent appComponentParam, AdRewardView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static AdRewardComponent.Builder builder() {
    return new ComponentBuilder();
  }

  /** A builder for {@link AdRewardComponent} instances. */
  private static final class ComponentBuilder implements AdRewardComponent.Builder {
    private AppComponent appComponent;
    private AdRewardView view;

    @Override
    public ComponentBuilder appComponent(AppComponent component) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public ComponentBuilder view(AdRewardView viewParam) {
      this.view = dagger.internal.Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public AdRewardComponent build() {
      // Throws, naming AdRewardView or AppComponent, if the matching builder method was never
      // called; the setters already reject null, so a component never holds a null dependency.
      dagger.internal.Preconditions.checkBuilderRequirement(view, AdRewardView.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAdRewardComponent(appComponent, view);
    }
  }

  /**
   * Providers are assigned before they are passed on, so this order matters: the model provider
   * needs repositoryManagerProvider, and the presenter factory needs all four providers set above
   * it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final AdRewardView viewParam) {
    this.repositoryManagerProvider =new RepositoryManagerProvider(appComponentParam);
    this.modelProvider =dagger.internal.DoubleCheck.provider(AdRewardModel_Factory.create(repositoryManagerProvider));
    this.viewProvider =dagger.internal.InstanceFactory.create(viewParam);
    this.errorHandlerProvider =new ErrorHandlerProvider(appComponentParam);
    // The list factory is one shared object, but DoubleCheck caches the list per component, so
    // AdInfoModule.provideAdInfos runs at most once for each component.
    this.adInfoListProvider =dagger.internal.DoubleCheck.provider(AdInfoList_Factory.create());
    // The raw cast is needed because Provider<AdRewardModel> is not a Provider<AdRewardModelContract> under
    // Java's invariant generics. The annotation above silences the warning.
    this.adRewardPresenterProvider =dagger.internal.DoubleCheck.provider(AdRewardPresenter_Factory.create((Provider) modelProvider, viewProvider, errorHandlerProvider, adInfoListProvider));
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Calls the AppComponent on every get() and throws with this message on null; only the model
      // factory uses it, and that factory's result is cached.
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Read on get() in the same way as the repository manager; only the cached presenter factory
      // pulls it.
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  @Override
  public void inject(RewardOrFullVideoAdActivity activity) {
    injectActivity(activity);
  }

  /**
   * The presenter is created on the first inject and reused after; it is stored in the activity's
   * mPresenter through the BaseActivity members injector.
   */
  private RewardOrFullVideoAdActivity injectActivity(RewardOrFullVideoAdActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, adRewardPresenterProvider.get());
    return instance;
  }
}
