/*
 * Binds the permission-denied layout to a PermissionDeniedViewModel. The first text view shows the
 * view model's titleText, and a click on the second text view calls notifyGranted. Three dirty
 * bits record what has changed, as the flag mapping at the end lists. setViewModel, a change to
 * the title field and invalidateAll each set a bit and request a rebind. executeBindings takes the
 * bits under a lock, clears them and updates only the views those bits affect. The title field is
 * watched through observable slot 0, so setting a new view model moves the watch to the new field.
 */
package com.dranemex.permissionsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dranemex.permissionsdk.generated.callback.OnClickListener;
import com.dranemex.permissionsdk.BR;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionDeniedViewModel;

public class PermissionActivityDeniedBindingImpl extends PermissionActivityDeniedBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with the
     * full-rebind bit before any bind runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private final View.OnClickListener mCallback4;

    public PermissionActivityDeniedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's three tagged views into indices 0 to 2, which the
        // private constructor casts to the root layout and the two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PermissionActivityDeniedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, and updateRegistration uses it as slot 0 for titleText.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 by itself is enough, because the title check
                // tests all three bits and the click check tests 0x4.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel variable belongs to this layout, so any other id returns false. A
        // value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PermissionDeniedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PermissionDeniedViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next bind read titleText again from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the titleText field registered in executeBindings, so this cast
                // matches the object registered there.
                return onMessageChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onMessageChanged(ObservableField<String> MessageObservableField, int fieldId) {
        // A change to the field's value is reported under BR._all and marks the title dirty. Any
        // other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change that arrives during the
            // bind sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleString = null;
        com.dranemex.permissionsdk.sdk23permission.permission.PermissionDeniedViewModel viewModel = this.viewModel;
        java.lang.String messageValue = null;
        androidx.databinding.ObservableField<java.lang.String> title = null;

        // Any of the three bits causes the title to be read again. For example, setViewModel sets
        // 0x2, and 0x2 & 0x7 is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.titleText
                    title = viewModel.titleText;
                }
                // Registering replaces whatever slot 0 watched before. When the view model or its
                // title is null, the slot is cleared, so a view model that has been dropped is no
                // longer watched.
                updateRegistration(0, title);


                if (title != null) {
                    // read viewModel.titleText.get()
                    messageValue = title.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The value is null whenever no view model or no title field is bound.
            TextViewBindingAdapter.setText(this.mboundView1, messageValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This runs only on a full rebind, such as the first one from the constructor. A later
            // setViewModel does not need it, because the click reads this.viewModel when the click
            // happens.
            this.mboundView2.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void a(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dranemex.permissionsdk.sdk23permission.permission.PermissionDeniedViewModel viewModel = this.viewModel;



        // The view model is read when the click happens. A click while none is bound does nothing,
        // and the source id and view arguments are not used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.notifyGranted();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
