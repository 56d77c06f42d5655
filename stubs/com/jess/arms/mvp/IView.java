package com.jess.arms.mvp;

import androidx.annotation.NonNull;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: the view side of a
 * presenter. A view that shows no loading state or message keeps these empty defaults.
 */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(@NonNull String message) {
    }
}
