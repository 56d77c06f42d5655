/*
 * Draws a brush that stamps a bitmap at each recorded touch point instead of tracing a line, so
 * the spacing of the stamps follows the spacing of the touch events.
 */
package com.dranemex.module.photoeditor.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Stamps bitmaps along the stroke, centred on its touch points, taking them in turn.
 */
public class BitmapShape extends Shape {
    private Bitmap[] bitmaps;
    private int bitmapStyle;

    public void setBitmaps(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }

    /**
     * 0 takes the bitmaps in turn; any other style repeats the first one.
     */
    public void setBitmapStyle(int bitmapStyle) {
        this.bitmapStyle = bitmapStyle;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        for (int i = 0; i < points.size(); i++) {
            // Style 0 cycles through the array by point index, so with three bitmaps the fifth
            // point (i = 4) gets bitmaps[1]; the array must be set and non-empty before drawing,
            // since a zero length would divide by zero here.
            Bitmap bitmap = bitmaps[bitmapStyle == 0 ? i % bitmaps.length : 0];
            PointF point = points.get(i);
            // Offsetting by half the size centres the stamp, so a 40 px wide bitmap at x = 100 is
            // drawn from x = 80.
            canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight() / 2f, paint);
        }
    }
}
