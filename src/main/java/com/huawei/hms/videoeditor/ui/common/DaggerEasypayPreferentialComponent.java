/*
 * Dagger component for the coupon purchase page. The builder collects an AppComponent and the
 * page's view, build() checks that both were given and creates the component, and a(page) puts the
 * presenter into the page's mPresenter field. The model, built over the AppComponent's repository
 * manager, and the presenter, built from the model and the view, are each created once on first
 * use and then reused.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.dranemex.module.vip.mvp.model.EasypayModel;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

/**
 * Wires EasypayPreferentialPresenter and its model into the coupon purchase page from an
 * AppComponent and the page as its view: b() builder, a(appComponent), b(view), build(), then
 * a(page) injects.
 */
public final class DaggerEasypayPreferentialComponent {
    private final Provider<EasypayPreferentialPresenter> presenterProvider;

    private DaggerEasypayPreferentialComponent(AppComponent appComponent, EasypayPreferentialView view) {
        // DoubleCheck caches the first result, so all consumers of this provider within the
        // component share one EasypayModel.
        Provider<EasypayPreferentialModelContract> model = dagger.internal.DoubleCheck.provider((Provider<EasypayPreferentialModelContract>) () -> new EasypayModel(appComponent.repositoryManager()));
        this.presenterProvider = dagger.internal.DoubleCheck.provider(
                EasypayPreferentialPresenter_Factory.create(model, dagger.internal.InstanceFactory.create(view)));
    }

    public static Builder b() {
        return new Builder();
    }

    public void a(EasypayPreferentialActivity activity) {
        // Calling a twice, or for another page, injects the same presenter, because its provider
        // is cached.
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private EasypayPreferentialView view;

        private Builder() {
        }

        public Builder a(AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder b(EasypayPreferentialView view) {
            this.view = dagger.internal.Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerEasypayPreferentialComponent build() {
            // A setter that was never called fails here with an IllegalStateException; a null
            // passed to a setter fails earlier, in checkNotNull.
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(view, EasypayPreferentialView.class);
            return new DaggerEasypayPreferentialComponent(appComponent, view);
        }
    }
}
