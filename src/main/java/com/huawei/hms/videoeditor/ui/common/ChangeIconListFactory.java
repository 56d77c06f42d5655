/*
 * Dagger factory for the icon list: every get() returns a new, empty ArrayList, so any sharing
 * between consumers has to come from caching this provider.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the change-icon page's icon list: empty, filled by the presenter and shown by the
 * adapter, which both get the same list.
 */
public final class ChangeIconListFactory implements dagger.internal.Factory<List<ChangeIconBean>> {
    public static ChangeIconListFactory create() {
        return new ChangeIconListFactory();
    }

    @Override
    public List<ChangeIconBean> get() {
        return new ArrayList<>();
    }
}
