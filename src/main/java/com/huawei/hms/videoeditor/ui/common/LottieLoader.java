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
        if (activity.isFinishing()) {
            return;
        }
        view.setAnimation(assetJson);
        view.playAnimation();
    }

    /**
     * Loads the asset animation into the view without playing it; an animation the view was
     * playing stops.
     */
    public static void loadAnimationView(Activity activity, LottieAnimationView view, String assetJson) {
        view.setAnimation(assetJson);
    }
}
