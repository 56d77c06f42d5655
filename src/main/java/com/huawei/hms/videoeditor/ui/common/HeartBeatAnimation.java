package com.huawei.hms.videoeditor.ui.common;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * A repeating pulse (a slight grow and shrink) on a button, to draw the eye to it.
 */
public class HeartBeatAnimation {
    private ObjectAnimator animator;
    private View target;

    /** Pulses the view until stopAnimation; a pulse on another view stops first. */
    public void startAnimation(View view) {
        stopAnimation();
        if (view == null) {
            return;
        }
        target = view;
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.06f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.06f, 1f));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /** Ends the pulse and puts the view back to its size. */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (target != null) {
            target.setScaleX(1f);
            target.setScaleY(1f);
            target = null;
        }
    }
}
