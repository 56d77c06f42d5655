package com.dranemex.module.vip.mvp.presenter;

import javax.inject.Provider;
import com.huawei.hms.videoeditor.ui.common.xo;
import com.huawei.hms.videoeditor.ui.common.yo;

import dagger.internal.Factory;

/**
 * Asks both providers every time get() is called. No presenter instance is cached here.
 */
public final class EasypayPreferentialPresenter_Factory implements Factory<EasypayPreferentialPresenter> {
    private final Provider<xo> modelProvider;
    private final Provider<yo> viewProvider;

    public EasypayPreferentialPresenter_Factory(Provider<xo> modelProvider, Provider<yo> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static EasypayPreferentialPresenter_Factory create(Provider<xo> modelProvider
            , Provider<yo> viewProvider) {
        return new EasypayPreferentialPresenter_Factory(modelProvider, viewProvider);
    }

    /**
     * Builds a presenter directly from a model and a view, without going through the providers.
     */
    public static EasypayPreferentialPresenter newInstance(
            xo model, yo rootView) {
        return new EasypayPreferentialPresenter(
                model, rootView);
    }

    @Override
    public EasypayPreferentialPresenter get() {
        return newInstance(modelProvider.get(), viewProvider.get());
    }
}
