/*
 * Declares the star splash binding as views and a view model slot. A concrete subclass finds the
 * views by id and passes them to the protected constructor in a fixed order, and the constructor
 * stores each one in a public final field. The root reaches two fields, adContainer and
 * splashContainer, from a single argument. The @Bindable protected view model field is filled only
 * by the subclass's setter.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout;
import com.garmedex.frame.app.mvvm.gui.star.StarSplashViewModel;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Binding of layout frame_activity_star_splash: the splash's ad views, found by id by the
 * subclass, and the starSplashViewModel variable.
 */
public abstract class FrameActivityStarSplashBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once in the constructor, so it names the same view for the
     * whole life of the binding.
     */
    @NonNull
    public final RelativeLayout adLayout;
    /** center_layout */
    @NonNull
    public final LinearLayout mediaLayout;
    /** clean_recommend_tt_video_frly */
    @NonNull
    public final FrameLayout videoContainer;
    /** gdt_media_view */
    @NonNull
    public final MediaView mediaView;
    /** head_layout */
    @NonNull
    public final LinearLayout adLabelLayout;
    /** iv_ad_logo */
    @NonNull
    public final ImageView logoImage;
    /** iv_ad_pic */
    @NonNull
    public final RCImageView picImage;
    /**
     * Typed as the ad library's container class, so callers can bind a native ad to it without a
     * cast.
     */
    @NonNull
    public final NativeAdContainer nativeAdContainer;
    /** picture */
    @NonNull
    public final RelativeLayout templateContainer;
    /**
     * Like rscLayout below, it carries no id comment but is filled from the constructor argument
     * of the same name.
     */
    @NonNull
    public final RelativeLayout rlAdAll;
    /** the root */
    @NonNull
    public final RelativeLayout adContainer;
    /** the root, under the name the binding class uses */
    @NonNull
    public final RelativeLayout splashContainer;
    @NonNull
    public final RelativeLayout rscLayout;
    /** sl_anim */
    @NonNull
    public final RCShimmerLayout shimmerView;
    /** splash_icon_llyt */
    @NonNull
    public final LinearLayout bottomLayout;
    /** tv_ad_btn */
    @NonNull
    public final TextView actionText;
    /** tv_ad_desc */
    @NonNull
    public final TextView descText;
    /** tv_ad_title */
    @NonNull
    public final TextView titleText;
    /** tv_skip */
    @NonNull
    public final TextView skipText;
    /** v_tong_zhi_lan */
    @NonNull
    public final View statusBarSpace;

    @Bindable
    @Nullable
    protected StarSplashViewModel viewModel;

    /**
     * The argument order must match the subclass's casts; there is no parameter for
     * splashContainer, which is taken from adContainer.
     */
    protected FrameActivityStarSplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout adLayout, LinearLayout mediaLayout, FrameLayout videoContainer, MediaView mediaView
        , LinearLayout adLabelLayout, ImageView logoImage, RCImageView picImage, NativeAdContainer nativeAdContainer
        , RelativeLayout templateContainer, RelativeLayout rlAdAll, RelativeLayout adContainer, RelativeLayout rscLayout
        , RCShimmerLayout shimmerView, LinearLayout bottomLayout, TextView actionText, TextView descText
        , TextView titleText, TextView skipText, View statusBarSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.mediaLayout = mediaLayout;
        this.videoContainer = videoContainer;
        this.mediaView = mediaView;
        this.adLabelLayout = adLabelLayout;
        this.logoImage = logoImage;
        this.picImage = picImage;
        this.nativeAdContainer = nativeAdContainer;
        this.templateContainer = templateContainer;
        this.rlAdAll = rlAdAll;
        this.adContainer = adContainer;
        // Both fields get the adContainer argument, so adContainer and splashContainer always
        // refer to the same root view.
        this.splashContainer = adContainer;
        this.rscLayout = rscLayout;
        this.shimmerView = shimmerView;
        this.bottomLayout = bottomLayout;
        this.actionText = actionText;
        this.descText = descText;
        this.titleText = titleText;
        this.skipText = skipText;
        this.statusBarSpace = statusBarSpace;
    }
}
