/*
 * Reuses the normalised rectangle of RectangleShape and draws the oval inscribed in it.
 */
package com.dranemex.module.photoeditor.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Oval inside the rectangle spanned by the down point and the current point.
 */
public class OvalShape extends RectangleShape {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawOval(getRect(), paint);
    }
}
