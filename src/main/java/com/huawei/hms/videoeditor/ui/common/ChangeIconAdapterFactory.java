/*
 * Dagger factory for the change-icon adapter. Each get() builds a new ChangeIconAdapter over
 * whatever list the icon provider returns, so the adapter sees the presenter's list only when that
 * provider hands out one shared instance.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

import javax.inject.Provider;

/**
 * Provides the change-icon grid's adapter over the icon list.
 */
public final class ChangeIconAdapterFactory implements dagger.internal.Factory<ChangeIconAdapter> {
    private final Provider<List<ChangeIconBean>> iconsProvider;

    private ChangeIconAdapterFactory(Provider<List<ChangeIconBean>> iconsProvider) {
        this.iconsProvider = iconsProvider;
    }

    public static ChangeIconAdapterFactory create(Provider<List<ChangeIconBean>> iconsProvider) {
        return new ChangeIconAdapterFactory(iconsProvider);
    }

    @Override
    public ChangeIconAdapter get() {
        return new ChangeIconAdapter(iconsProvider.get());
    }
}
