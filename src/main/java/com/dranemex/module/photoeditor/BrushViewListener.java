/*
 * Callbacks a DrawingView makes around its strokes, all no-ops by default except onStopDrawing and
 * onTouch, which every listener must implement; the view calls onTouch after the event is drawn.
 */
package com.dranemex.module.photoeditor;

import android.view.MotionEvent;

/**
 * Listener of a DrawingView: the start and end of each stroke, and every touch event it handles.
 */
public interface BrushViewListener {

    default void onStartDrawing() {
    }

    void onStopDrawing();

    default void onDrawingComplete(DrawingView drawingView) {
    }

    /**
     * Each event the view handled while drawing was enabled, after it was drawn.
     */
    void onTouch(MotionEvent event);

    /**
     * Hooks of a listener that takes over a view; the view itself does not call them.
     */
    default void onDrawingViewReady(DrawingView drawingView) {
    }

    default void onDrawingClear() {
    }
}
