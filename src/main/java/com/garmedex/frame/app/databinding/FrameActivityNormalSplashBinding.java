/*
 * Abstract base of the layout's binding, used through a subclass. The constructor receives every
 * view already found and stores each one in a final field. The view-model field is the one that
 * data binding sends change notifications through.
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
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashViewModel;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Binding of layout frame_activity_normal_splash (the views of frame_activity_pic_splash), under
 * the field names NormalSplashActivity reads, and the normalSplashViewModel variable.
 */
public abstract class FrameActivityNormalSplashBinding extends ViewDataBinding {
    /** tv_ad_btn */
    @NonNull
    public final TextView tvAdBtn;
    /** iv_ad_logo */
    @NonNull
    public final ImageView ivAdLogo;
    /** splash_icon_llyt */
    @NonNull
    public final LinearLayout splashIconLlyt;
    /** head_layout */
    @NonNull
    public final LinearLayout headLayout;
    /** tv_ad_desc */
    @NonNull
    public final TextView tvAdDesc;
    /** tv_ad_title */
    @NonNull
    public final TextView tvAdTitle;
    /** sl_anim */
    @NonNull
    public final RCShimmerLayout slAnim;
    /** tv_skip */
    @NonNull
    public final TextView tvSkip;
    /** gdt_media_view */
    @NonNull
    public final MediaView gdtMediaView;
    /** the root */
    @NonNull
    public final RelativeLayout rootLayout;
    /** v_tong_zhi_lan */
    @NonNull
    public final View vTongZhiLan;
    /** picture */
    @NonNull
    public final RelativeLayout picture;
    /** native_ad_container */
    @NonNull
    public final NativeAdContainer nativeAdContainer;
    /** iv_ad_pic */
    @NonNull
    public final RCImageView ivAdPic;
    /** clean_recommend_tt_video_frly */
    @NonNull
    public final FrameLayout cleanRecommendTtVideoFrly;

    /**
     * Nullable because the binding exists before any view model is set, so layout expressions must
     * cope with null.
     */
    @Bindable
    @Nullable
    protected NormalSplashViewModel viewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
     * The views follow the field order above, so adding a view means changing this signature and
     * its caller together.
     */
    protected FrameActivityNormalSplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvAdBtn, ImageView ivAdLogo, LinearLayout splashIconLlyt, LinearLayout headLayout, TextView tvAdDesc, TextView tvAdTitle, RCShimmerLayout slAnim
        , TextView tvSkip, MediaView gdtMediaView, RelativeLayout rootLayout, View vTongZhiLan, RelativeLayout picture, NativeAdContainer nativeAdContainer, RCImageView ivAdPic
        , FrameLayout cleanRecommendTtVideoFrly) {
        // Java requires super first; it receives the binding component and the root view.
        super(_bindingComponent, _root, _localFieldCount);
        // Views are stored exactly as passed and nothing here checks them, so @NonNull holds only
        // if the caller passes every view.
        this.tvAdBtn = tvAdBtn;
        this.ivAdLogo = ivAdLogo;
        this.splashIconLlyt = splashIconLlyt;
        this.headLayout = headLayout;
        this.tvAdDesc = tvAdDesc;
        this.tvAdTitle = tvAdTitle;
        this.slAnim = slAnim;
        this.tvSkip = tvSkip;
        this.gdtMediaView = gdtMediaView;
        this.rootLayout = rootLayout;
        this.vTongZhiLan = vTongZhiLan;
        this.picture = picture;
        this.nativeAdContainer = nativeAdContainer;
        this.ivAdPic = ivAdPic;
        // Once assigned, no view field can be swapped, so a layout change needs a new binding.
        this.cleanRecommendTtVideoFrly = cleanRecommendTtVideoFrly;
    }
}
