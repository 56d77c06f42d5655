/*
 * Abstract base that data binding's generated subclass fills. The constructor stores the five
 * views found when the layout was inflated in final fields, fixed for the binding's life. Two
 * @Bindable variables start null: viewModel and bannerViewPager.
 */
package com.dranemex.module.picrestore.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * Binding of layout restore_fragment_pic_main_use_banner: the views with ids, found by the
 * subclass, and the viewModel and bannerViewPager variables.
 */
public abstract class RestoreFragmentPicMainUseBannerBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final BannerViewPager bannerView;
    @NonNull
    public final IndicatorView indicatorView;
    @NonNull
    public final RecyclerView picRecyclerView;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * Stays null until a view model is bound, so the layout's expressions must cope with null
     * before that.
     */
    @Bindable
    @Nullable
    protected PicMainViewModel viewModel;

    /**
     * Separate from the bannerView field: it holds whatever pager is bound, not necessarily the
     * one from the layout, and is null until then.
     */
    @Bindable
    @Nullable
    protected BannerViewPager bannerViewPager;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * views follow in a fixed order, and each is stored once.
     */
    protected RestoreFragmentPicMainUseBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar, BannerViewPager bannerView, IndicatorView indicatorView
        , RecyclerView picRecyclerView, CollapsingToolbarLayout toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bannerView = bannerView;
        this.indicatorView = indicatorView;
        this.picRecyclerView = picRecyclerView;
        this.toolbarLayout = toolbarLayout;
    }
}
