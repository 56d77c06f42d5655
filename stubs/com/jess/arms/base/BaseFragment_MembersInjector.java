package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: sets a fragment's
 * presenter, for the Dagger components.
 */
public final class BaseFragment_MembersInjector {
    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P presenter) {
        instance.mPresenter = presenter;
    }
}
