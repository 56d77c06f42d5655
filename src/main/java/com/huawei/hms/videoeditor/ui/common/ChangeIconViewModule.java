package com.huawei.hms.videoeditor.ui.common;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/**
 * The change-icon page as ChangeIconPresenter sees it.
 */
public interface ChangeIconViewModule extends IView {
    /**
     * The page itself.
     */
    Activity getActivity();

    /**
     * The icon at index was picked.
     */
    void g(int index);
}
