/*
 * Base of every stroke kind: startShape and moveShape append each touch both to a Path and to a
 * point list, kept in step, and subclasses draw from whichever they need. stopShape runs at the
 * end of the gesture, and shouldDiscard, built on hasContent, decides whether the finished shape
 * is kept.
 */
package com.dranemex.module.photoeditor.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * One gesture of a DrawingView: the touch points from down to up, and the path drawn through them.
 */
public abstract class Shape {
    /**
     * Built as lines through the touch points; subclasses that only need the end points ignore it.
     */
    protected final Path path = new Path();
    protected final List<PointF> points = new ArrayList<>();

    /**
     * Must be the first call on a shape: moveTo starts the subpath that the later lineTo calls
     * extend.
     */
    public void startShape(float x, float y) {
        path.moveTo(x, y);
        points.add(new PointF(x, y));
    }

    public void moveShape(float x, float y) {
        path.lineTo(x, y);
        points.add(new PointF(x, y));
    }

    /**
     * Does nothing here; LassoShape overrides it to close its outline.
     */
    public void stopShape() {
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * A shape that drew nothing is dropped from the view when the gesture ends.
     */
    public boolean shouldDiscard() {
        // With the base rule, a tap with no move (one point) is discarded; LassoShape raises the
        // bar to three points.
        return !hasContent();
    }

    /**
     * True once the finger has moved away from the down point.
     */
    public boolean hasContent() {
        return points.size() > 1;
    }

    /**
     * The touch points in view coordinates, first to last.
     */
    public List<PointF> getPoints() {
        // Hands back the shape's own list rather than a copy, so callers see points as they are
        // added.
        return points;
    }
}
