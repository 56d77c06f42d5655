/*
 * Declares the pic splash binding as views and a view model slot. A concrete subclass finds the
 * views by id and passes them to the protected constructor in a fixed order, and the constructor
 * stores each one in a public final field. Callers then read ad views such as picImage, mediaView
 * or skipText straight from the binding. The view model field is @Bindable and protected, so only
 * the subclass's setter fills it.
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
import com.garmedex.frame.app.mvvm.gui.picmaster.PicSplashViewModel;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Binding of layout frame_activity_pic_splash: the splash's ad views, found by id by the subclass,
 * and the picSplashViewModel variable.
 */
public abstract class FrameActivityPicSplashBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once in the constructor, so it names the same view for the
     * whole life of the binding.
     */
    @NonNull
    public final RelativeLayout adLayout;
    /** center_layout */
    @NonNull
    public final LinearLayout imageLayout;
    /** clean_recommend_tt_video_frly */
    @NonNull
    public final FrameLayout videoContainer;
    /** gdt_media_view */
    @NonNull
    public final MediaView mediaView;
    /** head_layout */
    @NonNull
    public final LinearLayout adLogoLayout;
    /** iv_ad_logo */
    @NonNull
    public final ImageView sourceLogo;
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
    public final RelativeLayout templateLayout;
    /**
     * Like rscLayout below, it carries no id comment but is filled from the constructor argument
     * of the same name.
     */
    @NonNull
    public final RelativeLayout rlAdAll;
    /** the root */
    @NonNull
    public final RelativeLayout splashContainer;
    @NonNull
    public final RelativeLayout rscLayout;
    /** sl_anim */
    @NonNull
    public final RCShimmerLayout picShimmer;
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
    public final View statusBarPlaceholder;

    @Bindable
    @Nullable
    protected PicSplashViewModel viewModel;

    /**
     * The argument order must match the subclass's casts: a view passed in the wrong position is
     * stored under the wrong field name, or throws ClassCastException where the types differ.
     */
    protected FrameActivityPicSplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout adLayout, LinearLayout imageLayout, FrameLayout videoContainer, MediaView mediaView
        , LinearLayout adLogoLayout, ImageView sourceLogo, RCImageView picImage, NativeAdContainer nativeAdContainer
        , RelativeLayout templateLayout, RelativeLayout rlAdAll, RelativeLayout splashContainer, RelativeLayout rscLayout
        , RCShimmerLayout picShimmer, LinearLayout bottomLayout, TextView actionText, TextView descText
        , TextView titleText, TextView skipText, View statusBarPlaceholder) {
        // The local field count tells the base class how many observable fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.imageLayout = imageLayout;
        this.videoContainer = videoContainer;
        this.mediaView = mediaView;
        this.adLogoLayout = adLogoLayout;
        this.sourceLogo = sourceLogo;
        this.picImage = picImage;
        this.nativeAdContainer = nativeAdContainer;
        this.templateLayout = templateLayout;
        this.rlAdAll = rlAdAll;
        this.splashContainer = splashContainer;
        this.rscLayout = rscLayout;
        this.picShimmer = picShimmer;
        this.bottomLayout = bottomLayout;
        this.actionText = actionText;
        this.descText = descText;
        this.titleText = titleText;
        this.skipText = skipText;
        this.statusBarPlaceholder = statusBarPlaceholder;
    }
}
