package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.huawei.hms.videoeditor.ui.common.gl;
import com.huawei.hms.videoeditor.ui.common.pu;
import com.jess.arms.integration.k;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** A {@link AdRewardComponent} implementation. */
public final class DaggerAdRewardComponent implements AdRewardComponent {
  private pu<k> repositoryManagerProvider;

  private pu<AdRewardModel> modelProvider;

  private pu<AdRewardView> viewProvider;

  private pu<RxErrorHandler> errorHandlerProvider;

  private pu<List<AdControllerInfo>> adInfoListProvider;

  private pu<AdRewardPresenter> adRewardPresenterProvider;

  /**
   * The constructor is private, so instances come only from ComponentBuilder.build(), which checks
   * both inputs first.
   */
  private DaggerAdRewardComponent(
      gl appComponentParam, AdRewardView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static AdRewardComponent.Builder builder() {
    return new ComponentBuilder();
  }

  /** A builder for {@link AdRewardComponent} instances. */
  private static final class ComponentBuilder implements AdRewardComponent.Builder {
    private gl appComponent;
    private AdRewardView view;

    @Override
    public ComponentBuilder appComponent(gl component) {
      this.appComponent = dagger.internal.d.b(component);
      return this;
    }

    @Override
    public ComponentBuilder view(AdRewardView viewParam) {
      this.view = dagger.internal.d.b(viewParam);
      return this;
    }

    @Override
    public AdRewardComponent build() {
      // Both fields are checked here, so build() must follow both appComponent() and view().
      dagger.internal.d.a(view, AdRewardView.class);
      dagger.internal.d.a(appComponent, gl.class);
      return new DaggerAdRewardComponent(appComponent, view);
    }
  }

  /**
   * Order matters: each line uses providers assigned above it, so the model and ad info providers
   * must exist before the presenter factory line.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final gl appComponentParam, final AdRewardView viewParam) {
    this.repositoryManagerProvider =new RepositoryManagerProvider(appComponentParam);
    this.modelProvider =dagger.internal.a.b(AdRewardModel_Factory.create(repositoryManagerProvider));
    this.viewProvider =dagger.internal.c.a(viewParam);
    this.errorHandlerProvider =new ErrorHandlerProvider(appComponentParam);
    // The factory from create() is shared, but this wrapper belongs to this component.
    this.adInfoListProvider =dagger.internal.a.b(AdInfoList_Factory.create());
    // The raw cast is needed because pu<AdRewardModel> is not a pu<AdRewardModelContract> under
    // Java's invariant generics. The annotation above silences the warning.
    this.adRewardPresenterProvider =dagger.internal.a.b(AdRewardPresenter_Factory.create((pu) modelProvider, viewProvider, errorHandlerProvider, adInfoListProvider));
  }

  private static class RepositoryManagerProvider implements pu<k> {
    private final gl appComponent;

    RepositoryManagerProvider(gl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public k get() {
      // Read from appComponent on each get(). The message states that null is rejected.
      return dagger.internal.d.c(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements pu<RxErrorHandler> {
    private final gl appComponent;

    ErrorHandlerProvider(gl appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Read from appComponent on each get(). The message states that null is rejected.
      return dagger.internal.d.c(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  @Override
  public void inject(RewardOrFullVideoAdActivity activity) {
    injectActivity(activity);
  }

  private RewardOrFullVideoAdActivity injectActivity(RewardOrFullVideoAdActivity instance) {
    // A presenter is taken from the provider at injection time and passed to the activity.
    com.jess.arms.base.c.a(instance, adRewardPresenterProvider.get());
    return instance;
  }
}
