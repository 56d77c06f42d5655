/*
 * Dagger factory that builds EasypayVipSecondPresenter from two providers, one for the model
 * contract and one for VipView2. create only stores the providers; each get() call asks both
 * providers for values and passes them to newInstance, which calls the presenter constructor
 * directly.
 */
package com.dranemex.module.vip.mvp.presenter;

import com.huawei.hms.videoeditor.ui.common.EasypayVipSecondModelContract;
import com.huawei.hms.videoeditor.ui.common.VipView2;
import javax.inject.Provider;

import dagger.internal.Factory;

public final class EasypayVipSecondPresenter_Factory implements Factory<EasypayVipSecondPresenter> {
    private final Provider<EasypayVipSecondModelContract> modelProvider;
    private final Provider<VipView2> viewProvider;

    public EasypayVipSecondPresenter_Factory(Provider<EasypayVipSecondModelContract> provider, Provider<VipView2> provider2) {
        this.modelProvider = provider;
        this.viewProvider = provider2;
    }

    public static EasypayVipSecondPresenter_Factory create(Provider<EasypayVipSecondModelContract> provider, Provider<VipView2> provider2) {
        return new EasypayVipSecondPresenter_Factory(provider, provider2);
    }

    public static EasypayVipSecondPresenter newInstance(EasypayVipSecondModelContract easypayVipSecondModel, VipView2 vipView2) {
        return new EasypayVipSecondPresenter(easypayVipSecondModel, vipView2);
    }

    @Override
    public EasypayVipSecondPresenter get() {
        // The model provider is read before the view provider, matching the constructor's argument
        // order.
        return newInstance(this.modelProvider.get(), this.viewProvider.get());
    }
}
