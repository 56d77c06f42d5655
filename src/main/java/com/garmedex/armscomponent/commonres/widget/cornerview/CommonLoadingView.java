/*
 * Draws a loading placeholder: the common_loading bitmap stretched to the view, with a slanted
 * light-grey band sweeping across it. Drawing happens in an offscreen layer where the band uses
 * SRC_IN, so it only covers the bitmap's opaque pixels. An animator started on attach writes
 * progress and invalidates, and onDraw turns progress into the band's position. Detaching the view
 * or calling stopAnimation cancels the animator.
 */
package com.garmedex.armscomponent.commonres.widget.cornerview;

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

import com.garmedex.armscomponent.commonres.R;

public class CommonLoadingView extends View {

    private final Paint paint = new Paint();
    private final PorterDuff.Mode blendMode = PorterDuff.Mode.SRC_IN;
    /**
     * Null until the first onSizeChanged, and onDraw skips the bitmap while it is null.
     */
    private RectF bounds;
    private Xfermode xfermode;
    private ValueAnimator animator;
    private Bitmap image;
    private final RectF shimmerRect = new RectF();
    private float progress;

    public CommonLoadingView(@NonNull Context context) {
        super(context);
        init();
    }

    public CommonLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        xfermode = new PorterDuffXfermode(blendMode);
        // decodeResource returns null when it cannot decode the resource; the fallback then reads
        // the bitmap out of the drawable, and the cast assumes a BitmapDrawable.
        image = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.common_loading);
        if (image == null) {
            image = getBitmap1();
        }
    }

    private Bitmap getBitmap1() {
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.common_loading);
        return bd.getBitmap();
    }

    /**
     * Does nothing once animator is null. Afterwards progress keeps its last value, so the band
     * stays still until the view is attached again.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Moves the band across the bitmap, from progress 0 to 1 every 1.5 s, while the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is built on each attach, paired with stopAnimation on detach, so a view
        // attached again does not run two animators.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The separate layer confines SRC_IN to this view: the band combines only with the bitmap
        // pixels drawn into it, not with what lies behind.
        final int saved = canvas.saveLayer(bounds, paint, Canvas.ALL_SAVE_FLAG);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        if (image != null) {
            if (bounds != null) {
                canvas.drawBitmap(image, null, bounds, paint);
            }
        }
        paint.setXfermode(xfermode);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.FILL);
        // The band spans from progress*(w+h)-h to 50 px further right. With w=200 and h=100 it
        // covers -100..-50 at progress 0, 50..100 at 0.5 and 200..250 at 1, so it enters off the
        // left edge and leaves off the right.
        shimmerRect.set(progress * (getWidth() + getHeight()) - getHeight(), 0,
                (progress) * (getWidth() + getHeight()) - getHeight() + 50, getHeight());
        // The skew shifts each point right by half its y, slanting the band; the restore at the
        // end drops it before the next frame.
        canvas.skew(0.5f, 0f);

        // This represents the shimmer effect that passes over the drawable/bitmap
        canvas.drawRect(shimmerRect, paint);
        // Remove the xfermode in order to not influence other drawing operations
        paint.setXfermode(null);
        canvas.restoreToCount(saved);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        // AT_MOST takes the bitmap's own size and ignores the parent's limit. Any other mode,
        // including UNSPECIFIED, takes the spec size as given.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = image.getWidth(); //當控件寬度為AT_MOST的時候使用圖片的實際寬度作為View的寬度
        } else {
            //控件寬度為EXACTLY
            width = widthSize;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            height = image.getHeight();
        } else {//當控件高度為EXACTLY的時候，使用View的高度
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds always cover the whole view, so the bitmap is stretched to the view's size
        // without keeping its aspect ratio.
        bounds = new RectF(0, 0, this.getWidth(), this.getHeight());
    }
}
