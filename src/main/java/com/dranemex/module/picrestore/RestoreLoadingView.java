/*
 * Draws the restore_loading bitmap scaled to fill the view, with a slanted light-gray band over
 * it. The band's position follows progress. SRC_IN blending inside a separate layer confines the
 * band to the bitmap's visible pixels. onSizeChanged supplies the drawing bounds, and onMeasure
 * sizes the view to the bitmap under AT_MOST specs.
 */
package com.dranemex.module.picrestore;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RestoreLoadingView extends View {
    private float progress;

    private ValueAnimator animator;

    private final Paint paint = new Paint();

    private Bitmap loadingBitmap;

    private final RectF clipRect = new RectF();

    private RectF bounds;

    private final PorterDuff.Mode blendMode = PorterDuff.Mode.SRC_IN;

    private Xfermode xfermode;

    public RestoreLoadingView(@NonNull Context context) {
        super(context);
        initialize();
    }

    public RestoreLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RestoreLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        xfermode = new PorterDuffXfermode(blendMode);
        // If decoding yields null, the bitmap is taken from the resource's drawable instead.
        loadingBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.restore_loading);
        if (loadingBitmap == null) {
            loadingBitmap = getDrawableBitmap();
        }
    }

    private Bitmap getDrawableBitmap() {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.restore_loading);
        return bitmapDrawable.getBitmap();
    }

    public void stopAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel so that no update arrives during cancellation,
            // and the field is nulled so repeated calls do nothing.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer lets SRC_IN blend against the bitmap alone rather than against what
        // lies beneath the view.
        int layerId = canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        if (loadingBitmap != null && bounds != null) {
            canvas.drawBitmap(loadingBitmap, null, bounds, paint);
        }
        // SRC_IN keeps the gray only where the layer already holds bitmap pixels, taking their
        // alpha.
        paint.setXfermode(xfermode);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
        // The band is 50 px wide and sweeps from -height to width as progress goes from 0 to 1;
        // with width 200, height 100 and progress 0.5 it spans x = 50 to 100.
        clipRect.set(progress * (getWidth() + getHeight()) - getHeight(), 0, progress * (getWidth() + getHeight()) - getHeight() + 50, getHeight());
        // Skew shifts x by half of y, so the band leans; at y = 100 it sits 50 px further right
        // than at the top.
        canvas.skew(0.5f, 0);
        canvas.drawRect(clipRect, paint);
        // Cleared because the same paint draws the bitmap on the next onDraw, which must not use
        // SRC_IN.
        paint.setXfermode(null);

        canvas.restoreToCount(layerId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST, as with wrap_content, takes the bitmap's own size; EXACTLY and UNSPECIFIED take
        // the spec size.
        setMeasuredDimension(widthSpecMode == MeasureSpec.AT_MOST ? loadingBitmap.getWidth() : widthSpecSize,
                heightSpecMode == MeasureSpec.AT_MOST ? loadingBitmap.getHeight() : heightSpecSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change bounds is null and onDraw skips the bitmap.
        bounds = new RectF(0, 0, getWidth(), getHeight());
    }
}
