package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: what the app's Dagger
 * components call to hand an activity its presenter.
 */
public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P presenter) {
        instance.mPresenter = presenter;
    }
}
