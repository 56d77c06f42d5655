/*
 * Draws a 3px stroked circle at the centre of the view with a diameter of 40 * scale pixels. scale
 * shows the ring and redraws it. scaleGone shows it and schedules a hide 800 ms later. show and
 * hide both cancel a pending hide, so the most recent call decides visibility. onDestroy drops any
 * hide still queued.
 */
package com.dranemex.module.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dranemex.module.erase.R;

/**
 * Preview of the brush size: a ring in the middle of the view, 40px across at scale 1.
 */
public class RepairRingView extends View {
    private static final float BASE_DIAMETER = 40f;
    private static final long SHOW_TIME = 800;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the posted hide.
     */
    private final Runnable goneRunnable = () -> setVisibility(GONE);
    private float scale = 1f;

    public RepairRingView(Context context) {
        this(context, null);
    }

    public RepairRingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(ContextCompat.getColor(context, R.color.public_pic_theme_color));
    }

    public void show() {
        // Cancelling first keeps an earlier scaleGone from hiding the ring while it is in use.
        removeCallbacks(goneRunnable);
        setVisibility(VISIBLE);
    }

    public void hide() {
        removeCallbacks(goneRunnable);
        setVisibility(GONE);
    }

    /**
     * Shows the ring at this scale of the base size.
     */
    public void scale(float scale) {
        this.scale = scale;
        show();
        invalidate();
    }

    /**
     * Shows the ring at its current scale for a moment, then hides it.
     */
    public void scaleGone() {
        show();
        invalidate();
        // show has just removed any earlier post, so calling again restarts the 800 ms delay
        // instead of stacking hides.
        postDelayed(goneRunnable, SHOW_TIME);
    }

    public void onDestroy() {
        removeCallbacks(goneRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the scaled diameter; scale 1.5 gives 30px. The stroke straddles this
        // radius.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, BASE_DIAMETER * scale / 2f, paint);
    }
}
