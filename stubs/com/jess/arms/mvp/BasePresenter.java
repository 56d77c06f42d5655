package com.jess.arms.mvp;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: holds the model and the
 * view; on destroy it releases the model and lets both go.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    /**
     * This is empty here, while the framework's onStart also registers the presenter with its
     * event bus.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
