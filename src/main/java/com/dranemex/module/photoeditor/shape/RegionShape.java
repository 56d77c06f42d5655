/*
 * Draws the path traced through all touch points and can report the bounding box of those points
 * for callers that need the stroked area.
 */
package com.dranemex.module.photoeditor.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Free-hand stroke through every touch point: the default brush.
 */
public class RegionShape extends Shape {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawPath(path, paint);
    }

    /**
     * Bounds of the touch points (without the stroke width).
     */
    public RectF getBounds() {
        // With no points the loop is skipped and an empty RectF comes back.
        RectF bounds = new RectF();
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            if (i == 0) {
                // The first point seeds the box; union on the fresh all-zero RectF would wrongly
                // stretch it to include the origin.
                bounds.set(point.x, point.y, point.x, point.y);
            } else {
                bounds.union(point.x, point.y);
            }
        }
        return bounds;
    }
}
