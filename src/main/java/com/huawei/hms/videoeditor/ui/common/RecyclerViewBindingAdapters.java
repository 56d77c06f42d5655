/*
 * Data-binding adapters that let layout XML set a RecyclerView's layout manager and adapter
 * through custom attributes. Each attribute name maps to one static method.
 */
package com.huawei.hms.videoeditor.ui.common;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapters of the RecyclerViews in binding layouts: a and b set the layout manager, c and
 * d the adapter (a null value leaves none).
 */
public class RecyclerViewBindingAdapters {

    @BindingAdapter("layoutManager")
    public static void a(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Same effect as layoutManager under a second attribute name. Any LayoutManager is accepted,
     * not only a linear one.
     */
    @BindingAdapter("linearLayoutManager")
    public static void b(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @BindingAdapter("scrollAdapter")
    public static void c(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * scrollAdapter and adapter both just call setAdapter. They differ only in the attribute name
     * used in XML.
     */
    @BindingAdapter("adapter")
    public static void d(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
}
