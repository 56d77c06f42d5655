/*
 * Nothing is made when build() runs. The first a(page) call creates the presenter, which in turn
 * creates the model. Both are then kept for as long as this component object lives, so every later
 * injection through it gets the same presenter.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.dranemex.module.vip.mvp.model.EasypayModel;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypaySigningActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

/**
 * Wires EasypaySigningPresenter and its model into the signing confirmation page from an
 * AppComponent and the page as its view: b() builder, a(appComponent), b(view), build(), then
 * a(page) injects.
 */
public final class DaggerEasypaySigningComponent {
    /**
     * DoubleCheck caches the first presenter it creates and returns that same one on every later
     * get().
     */
    private final Provider<EasypaySigningPresenter> presenterProvider;

    private DaggerEasypaySigningComponent(AppComponent appComponent, EasypaySigningView view) {
        // The lambda asks for the repository manager only when the model is first needed, and
        // DoubleCheck then keeps that one EasypayModel.
        Provider<EasypaySigningModelContract> model = dagger.internal.DoubleCheck.provider((Provider<EasypaySigningModelContract>) () -> new EasypayModel(appComponent.repositoryManager()));
        this.presenterProvider = dagger.internal.DoubleCheck.provider(
                EasypaySigningPresenter_Factory.create(model, dagger.internal.InstanceFactory.create(view)));
    }

    public static Builder b() {
        return new Builder();
    }

    public void a(EasypaySigningActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private EasypaySigningView view;

        private Builder() {
        }

        public Builder a(AppComponent appComponent) {
            // A null argument throws NullPointerException here, at the setter, rather than later
            // during injection.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder b(EasypaySigningView view) {
            this.view = dagger.internal.Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerEasypaySigningComponent build() {
            // Throws IllegalStateException naming the missing type if either setter was skipped.
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(view, EasypaySigningView.class);
            return new DaggerEasypaySigningComponent(appComponent, view);
        }
    }
}
