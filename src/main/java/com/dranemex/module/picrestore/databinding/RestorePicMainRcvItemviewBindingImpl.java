/*
 * Binds the list item layout by locating the root and four child views by id, but it evaluates no
 * expressions. Its tracking comes down to a single dirty bit that executeBindings only clears, and
 * storing a view model schedules no update.
 */
package com.dranemex.module.picrestore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.picrestore.BR;
import com.dranemex.module.picrestore.R;

public class RestorePicMainRcvItemviewBindingImpl extends RestorePicMainRcvItemviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mRootView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each child view goes to slots 1 to 4 by id, and slot 0 is the root, giving the five
        // slots requested below.
        sViewsWithIds.put(R.id.pic_main_rcv_title_tv, 1);
        sViewsWithIds.put(R.id.pic_main_rcv_content_tv, 2);
        sViewsWithIds.put(R.id.pic_main_rcv_content_tv2, 3);
        sViewsWithIds.put(R.id.pic_main_rcv_img, 4);
    }


    public RestorePicMainRcvItemviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RestorePicMainRcvItemviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // -1 marks everything pending until invalidateAll narrows it to the single bit 2.
        this.mDirtyFlags = -1L;
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        // invalidate target and rebind if needed.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag; hasPendingBindings reports true until executeBindings clears
            // it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the viewModel id; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only keeps the reference; no dirty bit, change notification or rebind follows.
     */
    public void setViewModel(@Nullable com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel ViewModel) {
        this.viewModel = ViewModel;

    }

    @Override
    protected void executeBindings() {
        // There is nothing to push to views; resetting under the lock keeps this consistent with
        // hasPendingBindings and invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
