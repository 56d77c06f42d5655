/*
 * Builds the photo-recovery screen's object graph. The Builder collects the AppComponent and the
 * view, the constructor wires the providers once, and inject() hands the activity its presenter
 * and data manager. Every provider kept here is wrapped in DoubleCheck, so within one component
 * the model, manager and presenter are each created on first get() and then reused. A new
 * component yields new instances.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.dranemex.module.picrestore.PicRestoreDataManager;
import com.dranemex.module.picrestore.mvp.model.PicRestoreRefactorModel_Factory;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreRefactorPresenter;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreRefactorPresenter_Factory;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreRefactorActivity;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreRefactorActivityInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Wires the photo-recovery screen: its model from the AppComponent's repository manager, the
 * screen as the presenter's view, and one PicRestoreDataManager shared by the presenter and the
 * screen.
 */
public final class PicRestoreActivityComponent {
    private final Provider<PicRestoreDataManager> managerProvider;
    private final Provider<PicRestoreRefactorPresenter> presenterProvider;

    private PicRestoreActivityComponent(AppComponent appComponent, PicRestoreView view) {
        // The repository manager is fetched on each get and null-checked, so a null from the
        // AppComponent fails with this message before it reaches the model.
        Provider<IRepositoryManager> repositoryManagerProvider = () -> Preconditions.checkNotNull(
                appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        // The method reference adapts the factory to the model contract type. The DoubleCheck on
        // the next line makes the model a single instance for this component.
        Provider<PicRestoreRefactorModelContract> model = PicRestoreRefactorModel_Factory.create(repositoryManagerProvider)::get;
        Provider<PicRestoreRefactorModelContract> modelProvider = DoubleCheck.provider(model);
        // A bare constructor reference would make a new manager on every get. The DoubleCheck
        // below turns it into one shared instance.
        Provider<PicRestoreDataManager> manager = PicRestoreDataManager::new;
        this.managerProvider = DoubleCheck.provider(manager);
        // The presenter gets the cached model, the view as a constant provider and this same
        // managerProvider. That is how presenter and activity end up holding the same manager.
        this.presenterProvider = DoubleCheck.provider(PicRestoreRefactorPresenter_Factory.create(
                modelProvider, InstanceFactory.create(view), managerProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PicRestoreRefactorActivity activity) {
        // The first inject triggers creation of the presenter (and through it the model and
        // manager). The manager get() then returns the instance already made, and later injects
        // reuse everything.
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
        PicRestoreRefactorActivityInjector.injectPicScanEngine(activity, managerProvider.get());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PicRestoreView view;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // checkNotNull rejects null when it is set, so a null argument fails here rather than
            // later in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setViewModule(PicRestoreView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Both setters must have been called first. checkBuilderRequirement throws
         * IllegalStateException naming the missing class otherwise.
         */
        public PicRestoreActivityComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, PicRestoreView.class);
            return new PicRestoreActivityComponent(appComponent, view);
        }
    }
}
