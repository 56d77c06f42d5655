/*
 * Makes the result finish page's presenter. setAppComponent and setActivityModule fill the
 * builder, and build() checks that both were set. The constructor links the repository manager,
 * the model and the view into one cached presenter provider, which inject(activity) gives to the
 * page. The model and presenter are created at the first inject, not at build, and each component
 * instance keeps only one of each.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.seldeno.adlibrary.finishpage.model.FinishPageForPicModel;
import com.seldeno.adlibrary.finishpage.model.FinishPageForPicModelFactory;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForPicPresenter;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForPicPresenterFactory;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForPicActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component of the result finish page: its presenter from the page's model (on the app
 * component's repository manager) and the page as its view.
 */
public final class DaggerFinishPageForPicComponent implements FinishPageComponent2 {
    /**
     * DoubleCheck caches it, so every inject through this component receives the same presenter.
     */
    private final Provider<FinishPageForPicPresenter> presenterProvider;

    @SuppressWarnings("unchecked")
    private DaggerFinishPageForPicComponent(AppComponent appComponent, IContextView view) {
        // This is evaluated on every call and never cached. If the app component returns null, a
        // NullPointerException with this message is thrown.
        Provider<IRepositoryManager> repositoryManagerProvider = () -> Preconditions.checkNotNull(appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method");
        // With DoubleCheck in front, this component creates at most one FinishPageForPicModel.
        Provider<FinishPageForPicModel> modelProvider = DoubleCheck.provider(FinishPageForPicModelFactory.create(repositoryManagerProvider));
        Provider<IContextView> viewProvider = InstanceFactory.create(view);
        // the model provider gives the page's model, which is the x0 the presenter takes
        this.presenterProvider = DoubleCheck.provider(FinishPageForPicPresenterFactory.create((Provider) modelProvider, viewProvider));
    }

    public static FinishPageComponent2.Builder b() {
        return new Builder();
    }

    @Override
    public void inject(FinishPageForPicActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    private static final class Builder implements FinishPageComponent2.Builder {
        private AppComponent appComponent;
        private IContextView view;

        @Override
        public FinishPageComponent2.Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public FinishPageComponent2.Builder setActivityModule(IContextView view) {
            // The page itself is stored as the presenter's view. A null value throws
            // NullPointerException here.
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public FinishPageComponent2 build() {
            // If either field is left unset, build() throws IllegalStateException naming the
            // missing type.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, IContextView.class);
            return new DaggerFinishPageForPicComponent(appComponent, view);
        }
    }
}
