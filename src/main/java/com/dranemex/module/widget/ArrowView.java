/*
 * Draws a small filled triangle pointing downward, sized in dp and held at that size whatever the
 * parent offers. The path is built once in the constructor, and only the paint color changes
 * afterwards.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.SizeUtils;

/**
 * arrow view
 */
public class ArrowView extends View {

    private final int mWidth;
    private final int mHeight;
    private final Path mPath = new Path();
    private final Paint mPaint;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The sizes are converted once from dp, 12 by 7, to pixels for the current screen density.
        mWidth = SizeUtils.dp2px(12);
        mHeight = SizeUtils.dp2px(7);
        mPath.moveTo(0, 0);
        mPath.lineTo(mWidth, 0);
        // The apex sits at mid-width on the bottom edge, and the float division keeps it centered
        // for odd widths; for example, 33 px gives 16.5.
        mPath.lineTo(mWidth / (float) 2, mHeight);
        mPath.close(); // 使这些点构成封闭的多边形
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Until this is called, the paint keeps Paint's default black color.
     */
    void setColor(@ColorInt int color) {
        mPaint.setColor(color);
        invalidate();
    }
}
