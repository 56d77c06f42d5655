/*
 * Draws a free-hand outline and closes it when the gesture stops, and counts as content only once
 * it has three or more points.
 */
package com.dranemex.module.photoeditor.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Outline around an area: the path is closed when the finger lifts, and the area inside it is
 * what the lasso selects.
 */
public class LassoShape extends Shape {

    @Override
    public void stopShape() {
        // Closing adds the segment from the last point back to the down point, so a fill or clip
        // covers the enclosed area.
        path.close();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawPath(path, paint);
    }

    /**
     * An outline needs three points to enclose anything.
     */
    @Override
    public boolean hasContent() {
        return points.size() > 2;
    }
}
