/*
 * A Dagger factory that returns a new three-column GridLayoutManager on each get(), built on the
 * activity the change-icon view returns.
 */
package com.huawei.hms.videoeditor.ui.common;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Provider;

/**
 * Provides the change-icon page's grid: three icons a row.
 */
public final class LayoutManagerFactory implements dagger.internal.Factory<RecyclerView.LayoutManager> {
    private static final int SPAN_COUNT = 3;

    private final Provider<ChangeIconViewModule> viewProvider;

    private LayoutManagerFactory(Provider<ChangeIconViewModule> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static LayoutManagerFactory create(Provider<ChangeIconViewModule> viewProvider) {
        return new LayoutManagerFactory(viewProvider);
    }

    @Override
    public RecyclerView.LayoutManager get() {
        // The view provider is read at get() time, so the view must be able to return its activity
        // whenever the grid is requested. Each call returns a new manager.
        return new GridLayoutManager(viewProvider.get().getActivity(), SPAN_COUNT);
    }
}
