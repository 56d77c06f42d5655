/*
 * Holds the settings the next stroke will use, set through chainable with-methods that return the
 * same builder and read back through getters. Width and colour start at 25 and black, the kind
 * starts as BRUSH, and the paint ratio stays 0 until setPaintRatio is called.
 */
package com.dranemex.module.photoeditor.shape;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Settings of the next stroke of a DrawingView: kind, width, colour, opacity, the brush cursor's
 * size, and the slider ratio the width was worked out from.
 */
public class ShapeBuilder {
    /**
     * BRUSH is the free-hand stroke unless another kind is chosen.
     */
    private ShapeType shapeType = ShapeType.BRUSH;
    private float shapeSize = 25;
    /**
     * Kept apart from shapeSize, so the cursor size and the stroke width can differ.
     */
    private float brushSize = 25;
    private int shapeOpacity = 255;
    private int shapeColor = Color.BLACK;
    /**
     * No method here assigns the bitmaps or their style, so the getters give null and 0.
     */
    private Bitmap[] bitmaps;
    private int bitmapStyle;
    private float paintRatio;

    public ShapeBuilder withShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        return this;
    }

    public ShapeBuilder withShapeSize(float shapeSize) {
        this.shapeSize = shapeSize;
        return this;
    }

    public ShapeBuilder withBrushSize(float brushSize) {
        this.brushSize = brushSize;
        return this;
    }

    public ShapeBuilder withShapeColor(int shapeColor) {
        this.shapeColor = shapeColor;
        return this;
    }

    public ShapeType getShapeType() {
        return shapeType;
    }

    public float getShapeSize() {
        return shapeSize;
    }

    public float getBrushSize() {
        return brushSize;
    }

    public int getShapeOpacity() {
        return shapeOpacity;
    }

    public int getShapeColor() {
        return shapeColor;
    }

    public Bitmap[] getBitmaps() {
        return bitmaps;
    }

    public int getBitmapStyle() {
        return bitmapStyle;
    }

    public float getPaintRatio() {
        return paintRatio;
    }

    /**
     * A plain setter outside the with-chain; it returns nothing, so it cannot be chained.
     */
    public void setPaintRatio(float paintRatio) {
        this.paintRatio = paintRatio;
    }
}
