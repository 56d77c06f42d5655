/*
 * Binds a main-page view model to a layout with two RecyclerViews and a clickable text view. Each
 * tracked piece of state has a bit in mDirtyFlags: field-change callbacks and setViewModel set
 * bits and request a rebind. executeBindings later takes the bits and clears them under a lock,
 * re-reads only the affected observable fields, re-registers observation of them and pushes the
 * values to the views. Clicks on the text view go through a numbered callback into a(), which
 * forwards to the view model.
 */
package com.dranemex.module.picrestore.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dranemex.module.picrestore.generated.callback.OnClickListener;
import com.huawei.hms.videoeditor.ui.common.RecyclerViewBindingAdapters;
import com.dranemex.module.picrestore.BR;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.home.picmainpage.PicMainAdapter;
import com.dranemex.module.picrestore.home.picmainpage.PicScrollViewAdapter;
import com.dranemex.module.picrestore.home.picmainpage.scroll.ScollLinearLayoutManager;

/**
 * Also serves as the target of the OnClickListener built in the constructor, which calls back into
 * a().
 */
public class RestoreFragmentPicMainBindingImpl extends RestoreFragmentPicMainBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-update bits: 1 mainAdapter, 2 gridLayoutManager, 4 linearLayoutManager, 8
     * scrollAdapter, 16 new view model, 32 full invalidation. Always read and written under
     * synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mRootView;

    @Nullable
    private final View.OnClickListener mClickCallback;

    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expressions to their slots 4 to 6 in the
        // bindings array, so mapBindings still finds them and they can be exposed as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.top_title_llyt, 5);
        sViewsWithIds.put(R.id.mScrollRecyclerViewButton, 6);
    }


    public RestoreFragmentPicMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 3 are the bound views, and 4 to 6 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RestoreFragmentPicMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields tracked, matching local ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.Button) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
        );
        // -1 marks everything pending until invalidateAll below narrows it to the
        // full-invalidation bit 32.
        this.mDirtyFlags = -1L;
        this.mainRecyclerView.setTag(null);
        this.scrollRecyclerView.setTag(null);
        this.photoRecoveryTextView.setTag(null);
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        // listeners
        mClickCallback = new OnClickListener(this, 1);
        // invalidate target and rebind if needed.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means executeBindings has work to do; the check uses the same lock as
        // the setters.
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
            // 32 alone is enough, because every mask in executeBindings includes 0x20, so all four
            // fields and the click listener are refreshed.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id passed to updateRegistration in executeBindings; an id
        // outside 0 to 3 reports no change.
        switch (localFieldId) {
            case 0:
                return onPicMainAdapterChanged((ObservableField<PicMainAdapter>) object, fieldId);
            case 1:
                return onGridLayoutManagerChanged((ObservableField<GridLayoutManager>) object, fieldId);
            case 2:
                return onScrollLayoutManagerChanged((ObservableField<ScollLinearLayoutManager>) object, fieldId);
            case 3:
                return onPicScrollViewAdapterChanged((ObservableField<PicScrollViewAdapter>) object, fieldId);
        }
        return false;
    }

    private boolean onPicMainAdapterChanged(ObservableField<PicMainAdapter> viewModelMainAdapter, int fieldId) {
        // Only a change of the whole value (BR._all) marks the field dirty; other property ids are
        // ignored and return false. The three handlers below follow the same rule with their own
        // bits.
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

    private boolean onScrollLayoutManagerChanged(ObservableField<ScollLinearLayoutManager> viewModelLinearLayoutManager, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPicScrollViewAdapterChanged(ObservableField<PicScrollViewAdapter> viewModelScrollAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows the
        // variable was not consumed.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 16 is included in each field's mask, so all four observable fields are re-read
            // from the new view model.
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        ScollLinearLayoutManager viewModelLinearLayoutManager = null;
        PicScrollViewAdapter viewModelScrollAdapter = null;

        // 0x3f covers bits 1 through 32. Example: if only the grid layout manager changed,
        // dirtyFlags is 2, so only the 0x32 block reads and re-registers and only the layout
        // manager is reapplied; the adapters and the listener are left untouched.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.mainAdapter
                    ObservableField<PicMainAdapter> viewModelMainAdapterField = (viewModel != null) ? viewModel.mainAdapter : null;
                    // Points observation for local id 0 at the current field, or at none when the
                    // view model is null, so later changes in the new field trigger onFieldChange.
                    updateRegistration(0, viewModelMainAdapterField);
                    viewModelMainAdapter = (viewModelMainAdapterField != null) ? viewModelMainAdapterField.get() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.gridLayoutManager
                    ObservableField<GridLayoutManager> viewModelGridLayoutManagerField = (viewModel != null) ? viewModel.gridLayoutManager : null;
                    updateRegistration(1, viewModelGridLayoutManagerField);
                    viewModelGridLayoutManager = (viewModelGridLayoutManagerField != null) ? viewModelGridLayoutManagerField.get() : null;
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.linearLayoutManager
                    ObservableField<ScollLinearLayoutManager> viewModelLinearLayoutManagerField = (viewModel != null) ? viewModel.linearLayoutManager : null;
                    updateRegistration(2, viewModelLinearLayoutManagerField);
                    viewModelLinearLayoutManager = (viewModelLinearLayoutManagerField != null) ? viewModelLinearLayoutManagerField.get() : null;
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.scrollAdapter
                    ObservableField<PicScrollViewAdapter> viewModelScrollAdapterField = (viewModel != null) ? viewModel.scrollAdapter : null;
                    updateRegistration(3, viewModelScrollAdapterField);
                    viewModelScrollAdapter = (viewModelScrollAdapterField != null) ? viewModelScrollAdapterField.get() : null;
            }
        }
        // For each RecyclerView the layout manager is pushed before the adapter; with a null view
        // model both receive null.
        if ((dirtyFlags & 0x32L) != 0) {
            RecyclerViewBindingAdapters.a(this.mainRecyclerView, viewModelGridLayoutManager);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            RecyclerViewBindingAdapters.d(this.mainRecyclerView, viewModelMainAdapter);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            RecyclerViewBindingAdapters.b(this.scrollRecyclerView, viewModelLinearLayoutManager);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            RecyclerViewBindingAdapters.c(this.scrollRecyclerView, viewModelScrollAdapter);
        }
        // The listener only needs setting on full invalidation, since the callback object is fixed
        // at construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.photoRecoveryTextView.setOnClickListener(mClickCallback);
        }
    }

    /**
     * Click entry point for the single callback created with id 1, so sourceId is not checked; it
     * does nothing while no view model is set.
     */
    @Override
    public final void a(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dranemex.module.picrestore.home.picmainpage.PicMainViewModel viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onPhotoRecoveryClick();
        }
    }
}
