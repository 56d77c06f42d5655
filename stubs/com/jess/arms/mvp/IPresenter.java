package com.jess.arms.mvp;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: a presenter, started
 * when made and destroyed with its view.
 */
public interface IPresenter {
    void onStart();

    void onDestroy();
}
