/*
 * Makes MyFragment's presenter from five inputs: a cached model built on the app component's
 * repository manager, the fragment as view, and the app component's error handler, app manager and
 * application. The presenter is created at the first a(fragment) call and kept for the component's
 * life. The three app-level inputs are plain method references, so each one asks the app component
 * again on every get().
 */
package com.huawei.hms.videoeditor.ui.common;

import android.app.Application;

import com.garmedex.frame.app.mvp.model.MyFragmentModelFactory;
import com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter;
import com.garmedex.frame.app.mvp.presenter.MyFragmentPresenterFactory;
import com.garmedex.frame.app.mvp.ui.fragment.MyFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires MyFragmentPresenter and its model into MyFragment from an AppComponent and the fragment as
 * its view: b() builder, a(appComponent), b(view), build(), then a(fragment) injects.
 */
public final class DaggerMyFragmentComponent {
    private final Provider<MyFragmentPresenter> presenterProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private DaggerMyFragmentComponent(AppComponent appComponent, MyFragmentView view) {
        // Held as a raw Provider, with the rawtypes and unchecked warnings suppressed above.
        // DoubleCheck keeps one model per component and looks up the repository manager only when
        // the model is first requested.
        Provider model = dagger.internal.DoubleCheck.provider(MyFragmentModelFactory.create(appComponent::repositoryManager));
        // None of these three providers is cached: every get() calls straight through to the app
        // component.
        Provider<RxErrorHandler> errorHandler = appComponent::rxErrorHandler;
        Provider<AppManager> appManager = appComponent::appManager;
        Provider<Application> application = appComponent::application;
        this.presenterProvider = dagger.internal.DoubleCheck.provider(MyFragmentPresenterFactory.create(model,
                dagger.internal.InstanceFactory.create(view), errorHandler, appManager, application));
    }

    public static Builder b() {
        return new Builder();
    }

    public void a(MyFragment fragment) {
        // The first call creates the presenter, and later calls through this component inject that
        // same one.
        BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private MyFragmentView view;

        private Builder() {
        }

        public Builder a(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder b(MyFragmentView view) {
            this.view = dagger.internal.Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerMyFragmentComponent build() {
            // build() throws IllegalStateException unless both a(...) and b(...) were called
            // before it.
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(view, MyFragmentView.class);
            return new DaggerMyFragmentComponent(appComponent, view);
        }
    }
}
