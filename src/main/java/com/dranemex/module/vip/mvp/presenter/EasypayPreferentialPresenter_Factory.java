/*
 * Builds EasypayPreferentialPresenter instances for Dagger from a model provider and a view
 * provider. get asks both providers each time and passes their values to newInstance, so a
 * presenter is constructed anew on every call. newInstance on its own lets code build a presenter
 * from values it already holds.
 */
package com.dranemex.module.vip.mvp.presenter;

import javax.inject.Provider;
import com.huawei.hms.videoeditor.ui.common.EasypayPreferentialModelContract;
import com.huawei.hms.videoeditor.ui.common.EasypayPreferentialView;

import dagger.internal.Factory;

public final class EasypayPreferentialPresenter_Factory implements Factory<EasypayPreferentialPresenter> {
    private final Provider<EasypayPreferentialModelContract> modelProvider;
    private final Provider<EasypayPreferentialView> viewProvider;

    public EasypayPreferentialPresenter_Factory(Provider<EasypayPreferentialModelContract> modelProvider, Provider<EasypayPreferentialView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static EasypayPreferentialPresenter_Factory create(Provider<EasypayPreferentialModelContract> modelProvider
            , Provider<EasypayPreferentialView> viewProvider) {
        return new EasypayPreferentialPresenter_Factory(modelProvider, viewProvider);
    }

    public static EasypayPreferentialPresenter newInstance(
            EasypayPreferentialModelContract model, EasypayPreferentialView rootView) {
        return new EasypayPreferentialPresenter(
                model, rootView);
    }

    @Override
    public EasypayPreferentialPresenter get() {
        // Each call queries both providers again, so whether the model and view are shared is
        // decided by the providers, not here.
        return newInstance(modelProvider.get(), viewProvider.get());
    }
}
