/*
 * An image view that can play a short grow-in effect when a new bitmap is set, scaling from half
 * to full size on both axes. The two-argument setImageBitmap checks the bitmap and can then call
 * showAnimation. showAnimation stops any running effect through destroy and then starts both axis
 * animators together. destroy is public, so the animators can also be stopped from outside.
 */
package com.dranemex.module.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class AutoTransitionImageView extends AppCompatImageView {
    private ObjectAnimator objectAnimatorX;
    private ObjectAnimator objectAnimatorY;

    public AutoTransitionImageView(@NonNull Context context) {
        super(context);
    }

    public AutoTransitionImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTransitionImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    /**
     * The animators are cancelled and stripped of listeners but kept, so showAnimation reuses them
     * instead of creating new ones.
     */
    public void destroy() {
        if (objectAnimatorX != null) {
            objectAnimatorX.cancel();
            objectAnimatorX.removeAllListeners();
        }

        if (objectAnimatorY != null) {
            objectAnimatorY.cancel();
            objectAnimatorY.removeAllListeners();
        }
    }

    public void setImageBitmap(Bitmap bm, boolean isTransition) {
        // A null or recycled bitmap is ignored: the image stays unchanged and no animation plays.
        if (bm != null && !bm.isRecycled()) {
            this.setImageBitmap(bm);
            if (isTransition) {
                showAnimation();
            }
        }
    }

    public void showAnimation() {
        // Cancelling first means a second call during a running animation restarts both axes at
        // 0.5 instead of stacking animations.
        destroy();
        if (objectAnimatorX == null) {
            objectAnimatorX = ObjectAnimator.ofFloat(AutoTransitionImageView.this, "scaleX", 0.5f, 1f);
            objectAnimatorX.setDuration(300);
        }
        objectAnimatorX.start();

        if (objectAnimatorY == null) {
            objectAnimatorY = ObjectAnimator.ofFloat(AutoTransitionImageView.this, "scaleY", 0.5f, 1f);
            objectAnimatorY.setDuration(300);
        }
        objectAnimatorY.start();
    }
}
