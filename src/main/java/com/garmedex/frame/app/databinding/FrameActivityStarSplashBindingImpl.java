/*
 * Binds the star splash layout, which carries the same eighteen ids and view types as the picture
 * splash binding. The public constructor asks the binding library to fill a 19-slot array from the
 * root view, using the static id-to-slot table. The private constructor hands those slots, cast to
 * their view types, to the parent class. With no expressions and no observed fields, the dirty
 * flag is set by invalidateAll and cleared by executeBindings without touching any view.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.BR;
import com.garmedex.frame.app.R;

public class FrameActivityStarSplashBindingImpl extends FrameActivityStarSplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry sends a view id to an array slot; the private constructor must read the same
        // index, e.g. native_ad_container lands in slot 2 and is cast to the native ad container
        // from bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_tong_zhi_lan, 1);
        sViewsWithIds.put(R.id.native_ad_container, 2);
        sViewsWithIds.put(R.id.rl_ad_all, 3);
        sViewsWithIds.put(R.id.center_layout, 4);
        sViewsWithIds.put(R.id.head_layout, 5);
        sViewsWithIds.put(R.id.tv_ad_title, 6);
        sViewsWithIds.put(R.id.ad_layout, 7);
        sViewsWithIds.put(R.id.clean_recommend_tt_video_frly, 8);
        sViewsWithIds.put(R.id.gdt_media_view, 9);
        sViewsWithIds.put(R.id.iv_ad_pic, 10);
        sViewsWithIds.put(R.id.iv_ad_logo, 11);
        sViewsWithIds.put(R.id.tv_ad_desc, 12);
        sViewsWithIds.put(R.id.rsc_layout, 13);
        sViewsWithIds.put(R.id.sl_anim, 14);
        sViewsWithIds.put(R.id.tv_ad_btn, 15);
        sViewsWithIds.put(R.id.picture, 16);
        sViewsWithIds.put(R.id.splash_icon_llyt, 17);
        sViewsWithIds.put(R.id.tv_skip, 18);
    }

    public FrameActivityStarSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is reserved for the root, so 18 ids need 19 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FrameActivityStarSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed; bindings[0] is the root, passed as the splash container.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (com.qq.e.ads.nativ.MediaView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView) bindings[10]
            , (com.qq.e.ads.nativ.widget.NativeAdContainer) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[1]
            );
        // Removes the layout tag from the root now that mapping is done, and setRootTag lets the
        // binding be looked up from the root view.
        this.splashContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; that pass only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one used; hasPendingBindings just tests for nonzero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.starSplashViewModel == variableId) {
            setViewModel((com.garmedex.frame.app.mvvm.gui.star.StarSplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.garmedex.frame.app.mvvm.gui.star.StarSplashViewModel ViewModel) {
        // Stores the model without marking anything dirty; no binding pass in this class reads it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending state; no values reach the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
