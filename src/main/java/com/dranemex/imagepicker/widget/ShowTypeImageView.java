/*
 * Image view that paints a small white "GIF" label in its bottom-left corner after the picture is
 * drawn. The type is set through setType or setTypeFromImage, and each change redraws the view.
 */
package com.dranemex.imagepicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.dranemex.imagepicker.bean.ImageItem;

/**
 * Grid thumbnail that marks its media type: a "GIF" label for animated pictures. Type 3 (video) is
 * kept for the cell, which shows the video length itself.
 */
public class ShowTypeImageView extends AppCompatImageView {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_GIF = 1;
    /**
     * onDraw draws nothing for this value; it labels only TYPE_GIF.
     */
    public static final int TYPE_VIDEO = 3;

    private int type = TYPE_NONE;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShowTypeImageView(Context context) {
        this(context, null);
    }

    public ShowTypeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setColor(Color.WHITE);
        // 11sp is converted to pixels so the label follows the user's font scale; at a scaled
        // density of 3 it is 33px.
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        // A black shadow of radius 2 keeps the white text readable over light pictures.
        labelPaint.setShadowLayer(2, 0, 0, Color.BLACK);
    }

    public void setType(int type) {
        this.type = type;
        // Forces onDraw so the label appears or disappears at once.
        invalidate();
    }

    public void setTypeFromImage(ImageItem item) {
        // This yields only GIF or none; a video item gets TYPE_NONE here.
        setType(item.isGif() ? TYPE_GIF : TYPE_NONE);
    }

    public int getType() {
        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The picture is drawn first, so the label sits on top of it.
        super.onDraw(canvas);
        if (type == TYPE_GIF) {
            // Half the text size serves as the margin from the left and bottom edges: with 33px
            // text, x is 16.5 and the baseline is 16.5px above the bottom.
            float pad = labelPaint.getTextSize() / 2;
            canvas.drawText("GIF", pad, getHeight() - pad, labelPaint);
        }
    }
}
