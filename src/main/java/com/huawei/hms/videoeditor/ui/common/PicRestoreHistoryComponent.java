/*
 * Builds the dependency graph that gives PicRestoreHistoryActivity its PicRestoreHistoryPresenter.
 * The Builder must receive a PicRestoreHistoryModule and an AppComponent before build().
 * initialize runs once from the constructor: it adapts AppComponent.repositoryManager() into a
 * Provider, feeds that to a memoized model provider, and wraps the module as a constant provider.
 * It then passes both to a memoized presenter provider, which inject() uses.
 */
package com.huawei.hms.videoeditor.ui.common;

import javax.inject.Provider;

import com.dranemex.module.picrestore.mvp.model.PicRestoreHistoryModel;
import com.dranemex.module.picrestore.mvp.model.PicRestoreHistoryModel_Factory;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreHistoryPresenter;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreHistoryPresenter_Factory;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreHistoryActivity;
import com.jess.arms.di.component.AppComponent;

public final class PicRestoreHistoryComponent implements PicRestoreHistoryActivityComponent {
  /**
   * Raw Provider of the memoized PicRestoreHistoryModel.
   */
  private Provider modelProvider;

  /**
   * Supplies the repository manager through RepositoryManagerProvider, the model factory's only
   * input.
   */
  private Provider<com.jess.arms.integration.IRepositoryManager> appManagerProvider;

  private Provider<PicRestoreHistoryModule> moduleProvider;

  /**
   * DoubleCheck memoizes this, so repeated inject calls on one component share a single presenter.
   */
  private Provider<PicRestoreHistoryPresenter> presenterProvider;

  private PicRestoreHistoryComponent(AppComponent appComponent, PicRestoreHistoryModule module) {
    initialize(appComponent, module);
  }

  public static PicRestoreHistoryActivityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created before the factories that consume them, because reordering would hand a
   * still-null field to a factory.
   */
  private void initialize(AppComponent appComponent, PicRestoreHistoryModule module) {

    this.appManagerProvider = new RepositoryManagerProvider(appComponent);

    this.modelProvider =
        dagger.internal.DoubleCheck.provider(PicRestoreHistoryModel_Factory.create(appManagerProvider));

    this.moduleProvider = dagger.internal.InstanceFactory.create(module);

    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            PicRestoreHistoryPresenter_Factory.create(
                modelProvider, moduleProvider));
  }

  private PicRestoreHistoryActivity injectActivity(PicRestoreHistoryActivity instance) {
    // The first get() creates the model and presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(PicRestoreHistoryActivity activity) {
    injectActivity(activity);
  }

  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // Throws NullPointerException with this message when AppComponent returns a null repository
      // manager.
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Setters reject null at once, and build() throws IllegalStateException unless both were set.
   */
  private static final class Builder implements PicRestoreHistoryActivityComponent.Builder {
    private PicRestoreHistoryModule module;

    private AppComponent appComponent;

    @Override
    public Builder module(PicRestoreHistoryModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PicRestoreHistoryActivityComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(module, PicRestoreHistoryModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PicRestoreHistoryComponent(appComponent, module);
    }
  }
}
