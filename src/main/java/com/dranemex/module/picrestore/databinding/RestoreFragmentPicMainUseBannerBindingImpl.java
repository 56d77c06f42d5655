/*
 * Binds the main-page view model to a collapsing banner layout whose only bound view is a
 * RecyclerView. A new view model, or a change to its adapter or grid layout manager fields, sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under
 * a lock, re-reads the affected fields, re-registers them for change callbacks and pushes them to
 * picRecyclerView. The app bar, toolbar, banner and indicator views are only exposed as fields.
 */
package com.dranemex.module.picrestore.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.huawei.hms.videoeditor.ui.common.RecyclerViewBindingAdapters;
import com.dranemex.module.picrestore.BR;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter;

public class RestoreFragmentPicMainUseBannerBindingImpl extends RestoreFragmentPicMainUseBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-update bits: 1 mainAdapter, 2 gridLayoutManager, 4 new view model, 16 full
     * invalidation; always accessed under synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final CoordinatorLayout mRootView;

    static {
        sIncludes = null;
        // Slots 2 to 5 hold views without binding expressions. With the root at 0 and
        // picRecyclerView at 1, they fill the six slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.banner_view, 4);
        sViewsWithIds.put(R.id.frame_pic_main_indicator_view, 5);
    }


    public RestoreFragmentPicMainUseBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RestoreFragmentPicMainUseBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable fields are tracked, matching local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (com.zhpan.bannerview.BannerViewPager) bindings[4]
                , (com.zhpan.indicator.IndicatorView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
        );
        // -1 marks everything pending until invalidateAll narrows it to bit 16.
        this.mDirtyFlags = -1L;
        this.picRecyclerView.setTag(null);
        this.mRootView = (CoordinatorLayout) bindings[0];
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
            // 16 is in both read masks, so a full invalidation refreshes both the adapter and the
            // layout manager.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids come from updateRegistration in executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onPicMainAdapterChanged((ObservableField<PicMainAdapter>) object, fieldId);
            case 1:
                return onGridLayoutManagerChanged((ObservableField<GridLayoutManager>) object, fieldId);
        }
        return false;
    }

    private boolean onPicMainAdapterChanged(ObservableField<PicMainAdapter> viewModelMainAdapter, int fieldId) {
        // Ignores property-specific notifications; only a change of the whole value (BR._all)
        // marks the field dirty, and the layout-manager handler below follows the same rule.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onGridLayoutManagerChanged(ObservableField<GridLayoutManager> viewModelGridLayoutManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Two variable ids are accepted; unknown ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel) variable);
        }
        else if (BR.bannerViewPager == variableId) {
            setBannerViewPager((com.zhpan.bannerview.BannerViewPager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is in both read masks, which forces both fields to be re-read from the new
            // view model.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Stores the pager without setting a dirty bit or requesting a rebind.
     */
    public void setBannerViewPager(@Nullable com.zhpan.bannerview.BannerViewPager BannerViewPager) {
        this.bannerViewPager = BannerViewPager;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PicMainAdapter viewModelMainAdapter = null;
        GridLayoutManager viewModelGridLayoutManager = null;
        com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel viewModel = this.viewModel;

        // Example: after setViewModel, dirtyFlags is 4. Both 4 & 0x15 and 4 & 0x16 are nonzero, so
        // both fields are read from the new model and both are applied to the list.
        if ((dirtyFlags & 0x17L) != 0) {


                if ((dirtyFlags & 0x15L) != 0) {

                        // read viewModel.mainAdapter
                        ObservableField<PicMainAdapter> viewModelMainAdapterField = (viewModel != null) ? viewModel.mainAdapter : null;
                        // Points observation for local id 0 at the current field, or at none when
                        // the view model is null.
                        updateRegistration(0, viewModelMainAdapterField);
                        viewModelMainAdapter = (viewModelMainAdapterField != null) ? viewModelMainAdapterField.get() : null;
                }
                if ((dirtyFlags & 0x16L) != 0) {

                        // read viewModel.gridLayoutManager
                        ObservableField<GridLayoutManager> viewModelGridLayoutManagerField = (viewModel != null) ? viewModel.gridLayoutManager : null;
                        updateRegistration(1, viewModelGridLayoutManagerField);
                        viewModelGridLayoutManager = (viewModelGridLayoutManagerField != null) ? viewModelGridLayoutManagerField.get() : null;
                }
        }
        // The layout manager is pushed before the adapter; with a null view model both receive
        // null.
        if ((dirtyFlags & 0x16L) != 0) {
            RecyclerViewBindingAdapters.a(this.picRecyclerView, viewModelGridLayoutManager);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            RecyclerViewBindingAdapters.d(this.picRecyclerView, viewModelMainAdapter);
        }
    }
}
