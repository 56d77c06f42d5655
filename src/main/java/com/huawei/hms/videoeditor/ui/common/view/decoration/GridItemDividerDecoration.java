/*
 * getItemOffsets reserves the gap around each item and onDraw fills those same gaps with the paint
 * colour. onDraw recomputes the offsets for each visible child, so the gaps and the painted strips
 * always agree.
 */
package com.huawei.hms.videoeditor.ui.common.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between a list's items, painted in one colour: horizontalSpace to the right of each item,
 * verticalSpace below every item but the last.
 */
public class GridItemDividerDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final Paint paint = new Paint();

    public GridItemDividerDecoration(int horizontalSpace, int verticalSpace, int color) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // For a view being removed this is NO_POSITION, which matches the last index only when the
        // item count is 0.
        int position = parent.getChildAdapterPosition(view);
        outRect.right = horizontalSpace;
        // With 5 items, positions 0 to 3 get verticalSpace below them and position 4 gets 0. Every
        // item, including the last, gets horizontalSpace on its right.
        outRect.bottom = position == state.getItemCount() - 1 ? 0 : verticalSpace;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            // The right strip also runs down through the bottom gap, so the corner where both gaps
            // meet is filled.
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right,
                    child.getBottom() + offsets.bottom, paint);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                    child.getBottom() + offsets.bottom, paint);
        }
    }
}
