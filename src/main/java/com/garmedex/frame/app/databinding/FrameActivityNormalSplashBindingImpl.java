/*
 * Binds the normal splash layout to NormalSplashViewModel without binding expressions. The public
 * constructor maps the root and 14 id'd views into a 15-slot array, and the private constructor
 * casts each slot and hands the views to the superclass. invalidateAll then schedules one pass,
 * and executeBindings only clears the dirty flag. Setting the view model stores it and marks
 * nothing dirty, so no rebind follows from it. No observable fields are watched.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.BR;
import com.garmedex.frame.app.R;

/**
 * Binds a layout with no binding expressions: the views are found by id and the view model is
 * only stored, so a rebind just clears the dirty flag.
 */
public class FrameActivityNormalSplashBindingImpl extends FrameActivityNormalSplashBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 14 come from
     * here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // slot 0 is the root, found by its layout tag
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the cast at the same index in the private constructor:
        // tv_ad_btn lands in slot 1 and is cast to TextView, and tv_skip lands in slot 8, also a
        // TextView.
        sViewsWithIds.put(R.id.tv_ad_btn, 1);
        sViewsWithIds.put(R.id.iv_ad_logo, 2);
        sViewsWithIds.put(R.id.splash_icon_llyt, 3);
        sViewsWithIds.put(R.id.head_layout, 4);
        sViewsWithIds.put(R.id.tv_ad_desc, 5);
        sViewsWithIds.put(R.id.tv_ad_title, 6);
        sViewsWithIds.put(R.id.sl_anim, 7);
        sViewsWithIds.put(R.id.tv_skip, 8);
        sViewsWithIds.put(R.id.gdt_media_view, 9);
        sViewsWithIds.put(R.id.v_tong_zhi_lan, 10);
        sViewsWithIds.put(R.id.picture, 11);
        sViewsWithIds.put(R.id.native_ad_container, 12);
        sViewsWithIds.put(R.id.iv_ad_pic, 13);
        sViewsWithIds.put(R.id.clean_recommend_tt_video_frly, 14);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FrameActivityNormalSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 slots are the root plus the 14 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FrameActivityNormalSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which is why onFieldChange
        // can only return false; bindings[0], the root, is passed as rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.qq.e.ads.nativ.MediaView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.qq.e.ads.nativ.widget.NativeAdContainer) bindings[12]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[14]
            );
        // Clears the layout tag that mapBindings read, so the root no longer looks like an unbound
        // layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings also reads and clears under the same
        // lock.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the normalSplashViewModel id is accepted; any other id returns false so the caller
        // can report it. A value of the wrong type throws ClassCastException.
        if (BR.normalSplashViewModel == variableId) {
            setViewModel((com.garmedex.frame.app.mvvm.gui.splash.NormalSplashViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable com.garmedex.frame.app.mvvm.gui.splash.NormalSplashViewModel ViewModel) {
        // The new model is only stored; no dirty bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only clears the flags and hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
