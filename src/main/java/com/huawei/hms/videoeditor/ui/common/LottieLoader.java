/*
 * Static helpers that set an animation from an assets file on a LottieAnimationView and do nothing
 * when the Activity is finishing. load() also starts playback, while loadAnimationView() only sets
 * the animation.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plays a Lottie animation from the app's assets in a view.
 */
public class LottieLoader {

    private LottieLoader() {
    }

    /** Loads the asset animation into the view and plays it, unless the page is closing. */
    public static void load(Activity activity, LottieAnimationView view, String assetJson) {
        // A page that is finishing returns at once and leaves the view as it was.
        if (activity.isFinishing()) {
            return;
        }
        view.setAnimation(assetJson);
        view.playAnimation();
    }

    /**
     * Puts the asset animation back in the view without playing it (when a loading view is
     * hidden), unless the page is closing.
     */
    public static void loadAnimationView(Activity activity, LottieAnimationView view, String assetJson) {
        if (activity.isFinishing()) {
            return;
        }
        view.setAnimation(assetJson);
    }
}
