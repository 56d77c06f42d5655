/*
 * A RelativeLayout that draws a circular ripple over its children. Color and duration come from
 * XML attributes. getShimmerAnimation builds one AnimatorSet and caches it: the radius grows
 * linearly from currentRadius to maxRadius while alpha fades from 76 to 30, both repeating without
 * end. dispatchDraw paints the circle at centerX, centerY after the children once showRipple is
 * set, which first happens when the radius animation repeats.
 */
package com.dranemex.module.picrestore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class SuperChargeShimmerLayout extends RelativeLayout {

    private Context context;

    private Paint ripplePaint;

    private int currentRadius;
    private int maxRadius;
    private int shimmerColor;
    private int shimmerDuration;
    private AnimatorSet shimmerAnimation;
    private int centerX;
    private int centerY;
    
    private boolean showRipple = false;
    private int rippleAlpha = 50;
    final private int animationDuration = 1000;


    public SuperChargeShimmerLayout(Context context) {
        this(context, null);
    }

    public SuperChargeShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(11)
    public SuperChargeShimmerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(attrs);
        initPaint();
    }

    private void initPaint() {
        ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Clears the flag that lets a ViewGroup skip its own drawing pass.
        setWillNotDraw(false);
        ripplePaint.setColor(shimmerColor);
        // Half-opaque until the alpha animator takes over.
        ripplePaint.setAlpha(128);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.restore_SuperChargeShimmerLayout, 0, 0);
        try {
            // Defaults are white and 1000 ms when the attributes are absent.
            shimmerColor = typedArray.getColor(R.styleable.restore_SuperChargeShimmerLayout_restore_sc_shimmer_color, Color.WHITE);
            shimmerDuration = typedArray.getInteger(R.styleable.restore_SuperChargeShimmerLayout_restore_sc_shimmer_animation_duration, 1000);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            typedArray.recycle();
        }
    }

    private AnimatorSet getShimmerAnimation() {
        // Built once; later calls return the same set, so settings changed afterwards don't reach
        // it.
        if (shimmerAnimation != null) {
            return shimmerAnimation;
        }
        // The start and end radii are captured when the set is built.
        final ValueAnimator shimmerAnimator = ValueAnimator.ofInt(currentRadius, maxRadius);
        shimmerAnimator.setDuration(shimmerDuration);
        shimmerAnimator.setRepeatMode(ValueAnimator.RESTART);
        shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shimmerAnimator.setInterpolator(new LinearInterpolator());
        shimmerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // An ofInt animator yields boxed Integers; each value triggers a redraw of the
                // ripple.
                currentRadius = (int) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });

        shimmerAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Each repeat restarts from radius 0 and enables drawing, so no ripple is shown
                // during the first cycle.
                currentRadius = 0;
                showRipple = true;
            }
        });

        final ValueAnimator alphaAnimator = ValueAnimator.ofInt(76, 30);
        alphaAnimator.setDuration(shimmerDuration);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Alpha is set on the shared paint that dispatchDraw uses.
                ripplePaint.setAlpha((int) valueAnimator.getAnimatedValue());
            }
        });

        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                // Restores the starting alpha at each repeat, matching the radius reset.
                ripplePaint.setAlpha(76);
            }
        });


        shimmerAnimation = new AnimatorSet();

        shimmerAnimation.playTogether(shimmerAnimator, alphaAnimator);
        // The set's duration overrides each child animator's, keeping both in step.
        shimmerAnimation.setDuration(shimmerDuration);
        return shimmerAnimation;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the ripple lies on top of them.
        super.dispatchDraw(canvas);
        if (!showRipple) {
            return;
        }
        canvas.save();
        // save and restore bracket the circle, leaving the canvas state unchanged for later
        // drawing.
        canvas.drawCircle(centerX, centerY, currentRadius, ripplePaint);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setRippleColor(int color) {
        // setColor replaces the paint's alpha with the color's own until the alpha animator next
        // updates it.
        ripplePaint.setColor(color);
    }

    public void setShimmerAnimationDuration(int duration) {
        // Affects only an animation built after this call; a cached set keeps its old duration.
        shimmerDuration = duration;
    }
}
