package com.huawei.hms.videoeditor.ui.common;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * Binds item data to an item view.
 */
public interface ItemViewBinder<T> {
    /**
     * @return The layout id of the item view.
     */
    @LayoutRes
    int getLayoutId();

    /**
     * Bind the data to the view.
     * @param view The item view.
     * @param item The data which is bound to the view.
     */
    void bindView(View view, T item, int itemClickListener, int longClickListener);
}
