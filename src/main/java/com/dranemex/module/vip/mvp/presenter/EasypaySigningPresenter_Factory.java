package com.dranemex.module.vip.mvp.presenter;

import com.huawei.hms.videoeditor.ui.common.ap;
import javax.inject.Provider;
import com.huawei.hms.videoeditor.ui.common.zo;

import dagger.internal.Factory;

/**
 * Asks both providers on each get() call. Nothing is cached in this factory.
 */
public final class EasypaySigningPresenter_Factory implements Factory<EasypaySigningPresenter> {
    private final Provider<zo> modelProvider;
    private final Provider<ap> viewProvider;

    public EasypaySigningPresenter_Factory(Provider<zo> modelProvider, Provider<ap> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static EasypaySigningPresenter_Factory create(Provider<zo> modelProvider, Provider<ap> viewProvider) {
        return new EasypaySigningPresenter_Factory(modelProvider, viewProvider);
    }

    /**
     * Builds a presenter directly from the given model and view, skipping the providers.
     */
    public static EasypaySigningPresenter newInstance(zo model, ap rootView) {
        return new EasypaySigningPresenter(model, rootView);
    }

    @Override
    public EasypaySigningPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get());
    }
}
