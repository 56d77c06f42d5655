/*
 * Lists the stroke kinds a ShapeBuilder can select; each maps to one of the Shape subclasses in
 * this package.
 */
package com.dranemex.module.photoeditor.shape;

/**
 * Kinds of shape a DrawingView stroke can make.
 */
public enum ShapeType {
    BRUSH,
    LASSO,
    OVAL,
    RECTANGLE,
    LINE,
    BITMAP,
    STROKE_BRUSH
}
