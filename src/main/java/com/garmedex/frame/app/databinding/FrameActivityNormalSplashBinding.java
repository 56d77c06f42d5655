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
    public final TextView a_4;
    /** iv_ad_logo */
    @NonNull
    public final ImageView b;
    /** splash_icon_llyt */
    @NonNull
    public final LinearLayout d;
    /** head_layout */
    @NonNull
    public final LinearLayout e;
    /** tv_ad_desc */
    @NonNull
    public final TextView f;
    /** tv_ad_title */
    @NonNull
    public final TextView g;
    /** sl_anim */
    @NonNull
    public final RCShimmerLayout h;
    /** tv_skip */
    @NonNull
    public final TextView l;
    /** gdt_media_view */
    @NonNull
    public final MediaView m;
    /** the root */
    @NonNull
    public final RelativeLayout n;
    /** v_tong_zhi_lan */
    @NonNull
    public final View o;
    /** picture */
    @NonNull
    public final RelativeLayout p;
    /** native_ad_container */
    @NonNull
    public final NativeAdContainer q;
    /** iv_ad_pic */
    @NonNull
    public final RCImageView r;
    /** clean_recommend_tt_video_frly */
    @NonNull
    public final FrameLayout s;

    @Bindable
    @Nullable
    protected NormalSplashViewModel viewModel;

    protected FrameActivityNormalSplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView a_4, ImageView b, LinearLayout d, LinearLayout e, TextView f, TextView g, RCShimmerLayout h
        , TextView l, MediaView m, RelativeLayout n, View o, RelativeLayout p, NativeAdContainer q, RCImageView r
        , FrameLayout s) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a_4 = a_4;
        this.b = b;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
    }
}
