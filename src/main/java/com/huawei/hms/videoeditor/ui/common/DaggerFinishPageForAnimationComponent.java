/*
 * Makes the animation finish page's presenter. The builder collects the app component and the
 * view. The constructor chains a repository manager provider, a cached model provider and the view
 * into one cached presenter provider, which a(activity) hands to the page. Nothing exists at build
 * time: the first injection creates the model and the presenter, and later injections through the
 * same component reuse both.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.seldeno.adlibrary.finishpage.model.FinishPageForAnimationModel;
import com.seldeno.adlibrary.finishpage.model.FinishPageForAnimationModelFactory;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForAnimationPresenter;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForAnimationPresenterFactory;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component of the animation finish page: its presenter from the page's model (on the app
 * component's repository manager) and the page as its view.
 */
public final class DaggerFinishPageForAnimationComponent implements b1 {
    private final Provider<FinishPageForAnimationPresenter> presenterProvider;

    @SuppressWarnings("unchecked")
    private DaggerFinishPageForAnimationComponent(AppComponent appComponent, IContextView view) {
        // This provider is not cached, so each get() asks the app component again. A null
        // repository manager throws NullPointerException with the given message.
        Provider<IRepositoryManager> repositoryManagerProvider = () -> Preconditions.checkNotNull(appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method");
        // DoubleCheck keeps one model per component, so the model factory is used at most once.
        Provider<FinishPageForAnimationModel> modelProvider = DoubleCheck.provider(FinishPageForAnimationModelFactory.create(repositoryManagerProvider));
        // InstanceFactory always returns the very view object given to the builder.
        Provider<IContextView> viewProvider = InstanceFactory.create(view);
        // the model provider gives the page's model, which is the v0 the presenter takes
        this.presenterProvider = DoubleCheck.provider(FinishPageForAnimationPresenterFactory.create((Provider) modelProvider, viewProvider));
    }

    public static b1.a b() {
        return new Builder();
    }

    @Override
    public void a(FinishPageForAnimationActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    private static final class Builder implements b1.a {
        private AppComponent appComponent;
        private IContextView view;

        @Override
        public b1.a a(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public b1.a b(IContextView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public b1 build() {
            // Throws IllegalStateException when either a(...) or b(...) was never called, so both
            // must come before build().
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, IContextView.class);
            return new DaggerFinishPageForAnimationComponent(appComponent, view);
        }
    }
}
