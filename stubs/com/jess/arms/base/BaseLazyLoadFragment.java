package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: a {@link BaseFragment}
 * that loads its data in {@link #lazyLoadData} the first time it is resumed while shown.
 */
public abstract class BaseLazyLoadFragment<P extends IPresenter> extends BaseFragment<P> {
    private boolean dataLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded && !isHidden()) {
            dataLoaded = true;
            lazyLoadData();
        }
    }

    protected abstract void lazyLoadData();
}
