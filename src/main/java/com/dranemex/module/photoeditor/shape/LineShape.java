/*
 * Draws a straight segment between the first and last recorded points; any points in between are
 * ignored.
 */
package com.dranemex.module.photoeditor.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Straight line from the down point to the current point.
 */
public class LineShape extends Shape {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Needs at least the down point, so startShape must have run before draw.
        PointF start = points.get(0);
        PointF end = points.get(points.size() - 1);
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }
}
