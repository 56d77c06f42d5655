/*
 * Contract for linked content that reports its bounds under a parent matrix and draws onto a
 * canvas with a parent alpha.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public interface DrawingContent extends Linkable {
    void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents);

    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha);
}
