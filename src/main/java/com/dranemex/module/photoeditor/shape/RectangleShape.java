/*
 * Draws an axis-aligned rectangle from the first and last touch points, whatever direction the
 * finger was dragged.
 */
package com.dranemex.module.photoeditor.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Rectangle spanned by the down point and the current point.
 */
public class RectangleShape extends Shape {

    protected RectF getRect() {
        PointF start = points.get(0);
        PointF end = points.get(points.size() - 1);
        // Min and max put left above right and top above bottom, so a drag from (100, 50) to (20,
        // 80) gives RectF(20, 50, 100, 80).
        return new RectF(Math.min(start.x, end.x), Math.min(start.y, end.y),
                Math.max(start.x, end.x), Math.max(start.y, end.y));
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawRect(getRect(), paint);
    }
}
