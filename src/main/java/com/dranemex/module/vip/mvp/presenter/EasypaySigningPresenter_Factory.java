/*
 * Supplies EasypaySigningPresenter to Dagger. The factory keeps a model provider and a view
 * provider, and get pulls one value from each and hands them to newInstance, which calls the
 * presenter constructor. create is the static way to build the factory itself.
 */
package com.dranemex.module.vip.mvp.presenter;

import com.huawei.hms.videoeditor.ui.common.EasypaySigningView;
import javax.inject.Provider;
import com.huawei.hms.videoeditor.ui.common.EasypaySigningModelContract;

import dagger.internal.Factory;

public final class EasypaySigningPresenter_Factory implements Factory<EasypaySigningPresenter> {
    private final Provider<EasypaySigningModelContract> modelProvider;
    private final Provider<EasypaySigningView> viewProvider;

    public EasypaySigningPresenter_Factory(Provider<EasypaySigningModelContract> modelProvider, Provider<EasypaySigningView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static EasypaySigningPresenter_Factory create(Provider<EasypaySigningModelContract> modelProvider, Provider<EasypaySigningView> viewProvider) {
        return new EasypaySigningPresenter_Factory(modelProvider, viewProvider);
    }

    public static EasypaySigningPresenter newInstance(EasypaySigningModelContract model, EasypaySigningView rootView) {
        return new EasypaySigningPresenter(model, rootView);
    }

    @Override
    public EasypaySigningPresenter get() {
        // Every get call produces a new presenter; the providers decide whether the model and view
        // are shared.
        return newInstance(modelProvider.get(), viewProvider.get());
    }
}
