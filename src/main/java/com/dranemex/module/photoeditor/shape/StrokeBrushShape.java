package com.dranemex.module.photoeditor.shape;

/**
 * Free-hand stroke drawn with the dashed paint DrawingView gives it.
 */
public class StrokeBrushShape extends RegionShape {
}
