package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;

/**
 * Context View interface, add getContext method
 */
public interface IContextView extends com.jess.arms.mvp.IView {
    /**
     * Get the context
     *
     * @return The context
     */
    Context getContext();
}
