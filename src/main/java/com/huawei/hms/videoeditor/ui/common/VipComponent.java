/*
 * Builds by hand the objects that a dependency-injection graph would provide for the VIP purchase
 * page. The builder checks both inputs, the constructor wraps the model and the presenter in
 * caching providers, and inject hands the presenter to the activity's mPresenter field. Nothing is
 * created until inject first asks for the presenter, and the model is created together with it.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.dranemex.module.vip.mvp.model.EasypayModel;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

/**
 * Wires EasypayVipSecondPresenter and its model into the VIP purchase page from an AppComponent
 * and the page as its view: builder(), appComponent(..), view(..), build(), then inject(page).
 */
public final class VipComponent {
    /**
     * DoubleCheck caches the first presenter, so every inject call on this component sets the same
     * instance.
     */
    private final Provider<EasypayVipSecondPresenter> presenterProvider;

    private VipComponent(AppComponent appComponent, VipView2 view) {
        // The model is built once, on its first get, from appComponent's repositoryManager, and
        // then cached.
        Provider<EasypayVipSecondModelContract> model = dagger.internal.DoubleCheck.provider((Provider<EasypayVipSecondModelContract>) () -> new EasypayModel(appComponent.repositoryManager()));
        this.presenterProvider = dagger.internal.DoubleCheck.provider(
                EasypayVipSecondPresenter_Factory.create(model, dagger.internal.InstanceFactory.create(view)));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(EasypayVipSecondMessageActivity activity) {
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private VipView2 view;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // checkNotNull throws NullPointerException at once on a null argument.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(VipView2 view) {
            this.view = dagger.internal.Preconditions.checkNotNull(view);
            return this;
        }

        public VipComponent build() {
            // checkBuilderRequirement throws IllegalStateException when appComponent or view was
            // never set.
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(view, VipView2.class);
            return new VipComponent(appComponent, view);
        }
    }
}
