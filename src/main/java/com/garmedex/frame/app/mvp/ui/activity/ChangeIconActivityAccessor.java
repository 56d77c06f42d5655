/*
 * Static helpers that set the adapter and layout manager fields of a FrameChangeIconActivity from
 * outside it; this only works because those fields are reachable from this package.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

public final class ChangeIconActivityAccessor {
    public static void setAdapter(FrameChangeIconActivity instance, ChangeIconAdapter adapter) {
        instance.adapter = adapter;
    }
    public static void setLayoutManager(FrameChangeIconActivity instance, RecyclerView.LayoutManager layoutManager) {
        instance.layoutManager = layoutManager;
    }
}
