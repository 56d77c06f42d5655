/*
 * Frame container that clips its children to a rounded rectangle and draws a moving gradient band
 * over them. The animator lives only while the view is attached: each frame stores progress in
 * 0..1 and invalidates. dispatchDraw draws the children first, then turns progress into the band's
 * left edge and draws the band inside the same clip.
 */
package com.garmedex.armscomponent.commonres.widget.cornerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container in rounded corners (8 dp) over whose children a light band sweeps from left to
 * right while it is attached (the "tap me" shine of ad and pay buttons).
 */
public class RCShimmerLayout extends FrameLayout {
    private static final long SWEEP_MILLIS = 1500;

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;
    private ValueAnimator animator;
    private float progress;

    public RCShimmerLayout(Context context) {
        this(context, null);
    }

    public RCShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 8 * context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The band is a third of the width but at least 1 px, so the gradient keeps a nonzero span
        // on a zero-width view; it is clear at both ends and partly opaque white in the middle.
        float band = Math.max(1, w / 3f);
        bandPaint.setShader(new LinearGradient(0, 0, band, 0,
                new int[]{0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on every attach and cancelled and dropped on detach, so a
        // detached view stops redrawing.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SWEEP_MILLIS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        float band = getWidth() / 3f;
        // The band starts fully left of the view and ends at its right edge: with width 300 and
        // band 100, progress 0 gives left -100 and progress 1 gives -100 + 400 = 300.
        float left = -band + progress * (getWidth() + band);
        // The shader is built from x 0, so translating the canvas moves the gradient along with
        // the rect.
        canvas.translate(left, 0);
        canvas.drawRect(0, 0, band, getHeight(), bandPaint);
        canvas.restoreToCount(save);
    }
}
