/*
 * A frame that shows a looping frame-by-frame loading animation. Every constructor ends in
 * initLoading, which inflates the loading layout, adds it as the only child and starts its
 * AnimationDrawable at once. The animation stops when the view leaves the window or when its
 * window is hidden.
 */
package com.garmedex.frame.app.ad.templastAdView;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.R;

public class TemplateLoadingView extends FrameLayout {

    /**
     * Kept so the lifecycle callbacks can stop the animation that initLoading started.
     */
    AnimationDrawable loadingAnimation;

    public TemplateLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public TemplateLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoading(context, attrs, defStyleAttr);
    }

    private void initLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout is inflated without a parent, so its own root size attributes are not
        // applied. addView then gives it the frame's default match-parent size.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.public_circle_loading, null, false);
        addView(loadingView);
        ImageView loadingImage = loadingView.findViewById(R.id.iv_template_ad_loading);
        // The image's drawable must be an AnimationDrawable, or this cast throws and construction
        // fails.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.i(Logger.TAG, Logger.ZYTAG, "CleanTemplateLoadingView-onDetachedFromWindow-39--");
        super.onDetachedFromWindow();
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        Logger.i(Logger.TAG, Logger.ZYTAG, "CleanTemplateLoadingView-onWindowVisibilityChanged-50--" + visibility);
        super.onWindowVisibilityChanged(visibility);
        // Only GONE and INVISIBLE stop the animation. Becoming visible again does not restart it
        // here.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
        }
    }

}
