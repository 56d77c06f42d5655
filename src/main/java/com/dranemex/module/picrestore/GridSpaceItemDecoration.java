/*
 * Spaces the cells of a grid so that the outer margins and the gaps between columns are all equal
 * to the given spacing.
 */
package com.dranemex.module.picrestore;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps of spacePx between the cells of a grid and at its edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridSpaceItemDecoration(int spacePx) {
        this.space = spacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager gets the full gap on every side.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(space, space, space, space);
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // each cell gives up the same share of the spanCount + 1 gaps of its row
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets a top gap; the rows below are kept apart by each cell's bottom
        // gap.
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
