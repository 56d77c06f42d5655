/*
 * Pairs a finished shape with the Paint it was created with, so the shape can be redrawn later
 * with the same settings.
 */
package com.dranemex.module.photoeditor.shape;

import android.graphics.Paint;

/**
 * A shape with the paint it is drawn with.
 */
public class ShapeItem {
    private final Shape shape;
    private final Paint paint;

    public ShapeItem(Shape shape, Paint paint) {
        this.shape = shape;
        this.paint = paint;
    }

    public Shape getShape() {
        return shape;
    }

    public Paint getPaint() {
        return paint;
    }
}
