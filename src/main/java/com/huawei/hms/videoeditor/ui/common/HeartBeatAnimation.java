/*
 * Pulses one view at a time. startAnimation first stops any pulse that is already running.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * A repeating pulse (grow and shrink about the centre) on a call-to-action view.
 */
public class HeartBeatAnimation {
    private View target;

    public void startAnimation(View view) {
        stopAnimation();
        target = view;
        // Grows the view to 1.08 times its size about its centre. REVERSE with INFINITE repeats
        // turns each 500 ms grow into a 500 ms shrink, one beat per second, until stopAnimation
        // runs.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        view.startAnimation(pulse);
    }

    public void stopAnimation() {
        if (target != null) {
            target.clearAnimation();
            target = null;
        }
    }
}
