package com.jess.arms.mvp;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: the data side of a
 * presenter, released when the presenter is destroyed.
 */
public interface IModel {
    void onDestroy();
}
