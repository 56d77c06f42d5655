/*
 * Adds bottom spacing between the rows of a RecyclerView: the gap is converted from dp to pixels
 * once, at construction, and applied to every row except the last.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a list of permission rows: a gap of 12dp below every row but the last.
 */
public class PermissionItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public PermissionItemDecoration(Context context) {
        // For example, at density 2.75 the gap is round(33.0) = 33 px.
        gap = Math.round(12 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter set, every row is treated as last and gets no gap.
        boolean last = adapter == null || position == adapter.getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : gap);
    }
}
