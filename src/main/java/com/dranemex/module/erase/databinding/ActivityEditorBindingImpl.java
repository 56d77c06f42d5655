/*
 * Wires the editor screen's views to an EditorViewModel through AndroidX data binding. The
 * constructor maps the inflated layout into a 19-slot array, keeps the typed views and calls
 * invalidateAll so the first frame gets bound. Each observed field of the view model, the view
 * model reference itself and a full invalidate each own one bit in mDirtyFlags. setViewModel and
 * the onChange handlers set bits and ask for a rebind. executeBindings later takes and clears
 * those bits, reads only the fields they cover, and pushes the values into the views through
 * BindingAdapters, taking the binding's own lock whenever it touches mDirtyFlags.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.adapter.BindingAdapters;

/**
 * Dirty bits are: 0x1 animating, 0x2 savingFlag, 0x4 bottomSheetListener, 0x8 photoEditorListener,
 * 0x10 zoomListener, 0x20 processing, 0x40 undoCount, 0x80 backListener, 0x100 bottomListener,
 * 0x200 emptyPathFlag, 0x400 undoListener, 0x800 the view model reference and 0x1000
 * invalidateAll. Bits 0x1 to 0x400 are 1 << slot for the slot ids 0 to 10 used by
 * updateRegistration and onFieldChange. Bits from 0x2000 upward exist only in the local copy
 * inside executeBindings.
 */
public class ActivityEditorBindingImpl extends ActivityEditorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no bound attribute get fixed slots 11 to 18 in the bindings
        // array. Slots 0 to 10 hold the root and the views that executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_tong_zhi_lan, 11);
        sViewsWithIds.put(R.id.repair_layout, 12);
        sViewsWithIds.put(R.id.iv_head, 13);
        sViewsWithIds.put(R.id.rl, 14);
        sViewsWithIds.put(R.id.iv, 15);
        sViewsWithIds.put(R.id.repairRingView, 16);
        sViewsWithIds.put(R.id.magni, 17);
        sViewsWithIds.put(R.id.progress, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout layoutFirst;
    @NonNull
    private final android.widget.RelativeLayout layoutSecond;
    @NonNull
    private final android.widget.RelativeLayout layoutThird;

    public ActivityEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the length of the bindings array, one entry per slot 0 to 18. mapBindings fills it
        // from the inflated root before the private constructor casts the entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots this binding can register, matching ids 0 to 10 in
        // onFieldChange. Each cast assumes the layout puts that view type at that slot, so a
        // layout that disagrees fails here with ClassCastException.
        super(bindingComponent, root, 11
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.dranemex.module.widget.BottomSheetGalleryLayout) bindings[7]
            , (com.dranemex.module.photoeditor.DrawingView) bindings[3]
            , (com.dranemex.module.widget.EditBackView) bindings[8]
            , (com.dranemex.module.widget.EditorBottom) bindings[6]
            , (com.dranemex.module.widget.EditUndoView) bindings[5]
            , (com.dranemex.module.widget.AutoTransitionImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (com.prilaren.hotdl.gleffect.big.MagnifierLayout) bindings[17]
            , (com.dranemex.module.widget.DotAlternatelyView) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.dranemex.module.widget.RepairRingView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[11]
            , (com.dranemex.module.widget.ZoomLayout) bindings[2]
            );
        // The bound views' tags are reset to null once the views have been located and stored.
        this.lottieView.setTag(null);
        this.bottomSheetLayout.setTag(null);
        this.drawingView.setTag(null);
        this.editBackView.setTag(null);
        this.editorBottom.setTag(null);
        this.editUndoView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutFirst = (android.widget.RelativeLayout) bindings[1];
        this.layoutFirst.setTag(null);
        this.layoutSecond = (android.widget.RelativeLayout) bindings[10];
        this.layoutSecond.setTag(null);
        this.layoutThird = (android.widget.RelativeLayout) bindings[9];
        this.layoutThird.setTag(null);
        this.zoomLayout.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // The field initializer left every bit set. invalidateAll replaces that with the single
        // 0x1000 bit, which every group mask in executeBindings contains, so the first pass reads
        // and binds every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the snapshot-and-clear in
        // executeBindings or with a handler's OR on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // Schedules a later executeBindings pass instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one set after the last executeBindings
            // snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this layout declares. An object of another type throws
        // ClassCastException in the cast. Any other id returns false, so the caller knows the id
        // was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.dranemex.module.erase.neweditor.EditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dranemex.module.erase.neweditor.EditorViewModel ViewModel) {
        // The reference is written outside the lock. The 0x800 bit set under the lock is in every
        // group mask, so the next pass rereads each field from the new model and moves each slot's
        // listener onto it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Lets observers of this binding itself learn that its viewModel changed. This is separate
        // from the rebind requested next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so case N must
        // handle the field registered as N there. Slot 1 is registered with savingFlag, slot 3
        // with photoEditorListener, slot 5 with processing and slot 9 with emptyPathFlag.
        switch (localFieldId) {
            case 0 :
                return onChangeAnimating((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeLayerVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeBottomSheetListener((androidx.databinding.ObservableField<com.dranemex.module.widget.BottomSheetGalleryLayout.OnBottomSheetListener>) object, fieldId);
            case 3 :
                return onChangeDrawingState((androidx.databinding.ObservableField<com.dranemex.module.photoeditor.BrushViewListener>) object, fieldId);
            case 4 :
                return onChangeZoomListener((androidx.databinding.ObservableField<com.dranemex.module.widget.ZoomLayout.ZoomLayoutScaleListener>) object, fieldId);
            case 5 :
                return onChangeToolbarVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeUndoCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeEditBackListener((androidx.databinding.ObservableField<com.dranemex.module.widget.EditBackView.OnEditBackListener>) object, fieldId);
            case 8 :
                return onChangeEditorBottomListener((androidx.databinding.ObservableField<com.dranemex.module.widget.EditorBottom.OnEditorBottomListener>) object, fieldId);
            case 9 :
                return onChangeLoadingFlag((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeUndoListener((androidx.databinding.ObservableField<com.dranemex.module.widget.EditUndoView.OnEditUndoListener>) object, fieldId);
        }
        // Slots outside 0 to 10 set no bit and request no rebind.
        return false;
    }
    private boolean onChangeAnimating(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelAnimating, int fieldId) {
        // ObservableField reports a set() under BR._all, so only that id marks the field
        // dirty. Returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is savingFlag. Bit 0x2 reruns the savingFlag group and, because 0x1822 contains it,
     * the combined processing-or-saving value for layoutSecond.
     */
    private boolean onChangeLayerVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLayerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomSheetListener(androidx.databinding.ObservableField<com.dranemex.module.widget.BottomSheetGalleryLayout.OnBottomSheetListener> ViewModelBottomSheetListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is photoEditorListener. Bit 0x8 makes the next pass hand its current value to
     * drawingView.
     */
    private boolean onChangeDrawingState(androidx.databinding.ObservableField<com.dranemex.module.photoeditor.BrushViewListener> ViewModelPhotoEditorListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZoomListener(androidx.databinding.ObservableField<com.dranemex.module.widget.ZoomLayout.ZoomLayoutScaleListener> ViewModelZoomListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is processing. Bit 0x20 reruns the lottieView, drawingView and layoutSecond bindings.
     */
    private boolean onChangeToolbarVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelToolbarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUndoCount(androidx.databinding.ObservableField<java.lang.Integer> ViewModelUndoCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditBackListener(androidx.databinding.ObservableField<com.dranemex.module.widget.EditBackView.OnEditBackListener> ViewModelBackListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditorBottomListener(androidx.databinding.ObservableField<com.dranemex.module.widget.EditorBottom.OnEditorBottomListener> ViewModelBottomListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is emptyPathFlag. Bit 0x200 reruns the visibility of layoutFirst and zoomLayout.
     */
    private boolean onChangeLoadingFlag(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelProcessing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUndoListener(androidx.databinding.ObservableField<com.dranemex.module.widget.EditUndoView.OnEditUndoListener> ViewModelUndoListener, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock. A change that arrives while
        // this pass runs sets fresh bits in mDirtyFlags, so it is picked up by the next pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every group in this pass works from the same model even if setViewModel
        // runs concurrently.
        com.dranemex.module.erase.neweditor.EditorViewModel ViewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelAnimating = null;
        java.lang.Boolean ViewModelAnimatingGet = null;
        boolean ViewModelAnimatingGetRoomBoolean = false;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelSavingFlag = null;
        java.lang.Boolean ViewModelSavingFlagGet = null;
        boolean ViewModelSavingFlagGetRoomBoolean = false;
        int ViewModelSavingFlagViewViewGoneViewVisible = 0;
        androidx.databinding.ObservableField<com.dranemex.module.widget.BottomSheetGalleryLayout.OnBottomSheetListener> ViewModelBottomSheetListener = null;
        com.dranemex.module.widget.BottomSheetGalleryLayout.OnBottomSheetListener ViewModelBottomSheetListenerGet = null;
        androidx.databinding.ObservableField<com.dranemex.module.photoeditor.BrushViewListener> ViewModelPhotoEditorListener = null;
        com.dranemex.module.photoeditor.BrushViewListener ViewModelPhotoEditorListenerGet = null;
        androidx.databinding.ObservableField<com.dranemex.module.widget.ZoomLayout.ZoomLayoutScaleListener> ViewModelZoomListener = null;
        com.dranemex.module.widget.ZoomLayout.ZoomLayoutScaleListener ViewModelZoomListenerGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelProcessing = null;
        java.lang.Boolean ViewModelProcessingGet = null;
        boolean ViewModelProcessingGetRoomBoolean = false;
        int ViewModelProcessingViewVisible = 0;
        boolean ViewModelProcessingGetRoomUtilsIsEmptyValue100ViewModelProcessingGetRoom = false;
        androidx.databinding.ObservableField<java.lang.Integer> ViewModelUndoCount = null;
        java.lang.Integer ViewModelUndoCountGet1 = null;
        int ViewModelUndoCountGet = 0;
        androidx.databinding.ObservableField<com.dranemex.module.widget.EditBackView.OnEditBackListener> ViewModelBackListener = null;
        com.dranemex.module.widget.EditBackView.OnEditBackListener ViewModelBackListenerGet = null;
        androidx.databinding.ObservableField<com.dranemex.module.widget.EditorBottom.OnEditorBottomListener> ViewModelBottomListener = null;
        com.dranemex.module.widget.EditorBottom.OnEditorBottomListener ViewModelBottomListenerGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEmptyPathFlag = null;
        java.lang.Boolean ViewModelEmptyPathFlagGet = null;
        boolean ViewModelEmptyPathFlagGetRoomBoolean = false;
        int ViewModelEmptyPathFlagViewViewGoneViewVisible = 0;
        int ViewModelEmptyPathFlagGetViewViewGoneViewVisible = 0;
        androidx.databinding.ObservableField<com.dranemex.module.widget.EditUndoView.OnEditUndoListener> ViewModelUndoListener = null;
        com.dranemex.module.widget.EditUndoView.OnEditUndoListener ViewModelUndoListenerGet = null;
        boolean ViewModelProcessingGetRoomBooleanViewModelSavingFlagGet = false;

        // 0x1fff covers all thirteen bits set outside this method. With none of them set, the
        // whole read phase is skipped.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // This group runs when animating changed (0x1), the model changed (0x800) or all was
            // invalidated (0x1000). With a null model the field stays null, slot 0 is registered
            // with null, and safeUnbox turns the missing value into false.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.animating
                        ViewModelAnimating = ViewModel.animating;
                    }
                    // Points slot 0's change listener at the field just read. Later set() calls on
                    // it reach onFieldChange with localFieldId 0.
                    updateRegistration(0, ViewModelAnimating);


                    if (ViewModelAnimating != null) {
                        // read ViewModel.animating.get()
                        ViewModelAnimatingGet = ViewModelAnimating.get();
                    }


                    // safeUnbox maps a null Boolean to false, so an unset field disables
                    // editorBottom rather than throwing.
                    ViewModelAnimatingGetRoomBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelAnimatingGet);
            }
            // layoutThird is shown only while savingFlag holds true; null or false gives GONE.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.savingFlag
                        ViewModelSavingFlag = ViewModel.savingFlag;
                    }
                    updateRegistration(1, ViewModelSavingFlag);


                    if (ViewModelSavingFlag != null) {
                        // read ViewModel.savingFlag.get()
                        ViewModelSavingFlagGet = ViewModelSavingFlag.get();
                    }


                    ViewModelSavingFlagGetRoomBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSavingFlagGet);
                // Records in the local flags which branch the savingFlag value took.
                if((dirtyFlags & 0x1802L) != 0) {
                    if(ViewModelSavingFlagGetRoomBoolean) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read ViewModel.savingFlag.get() ? View.VISIBLE : View.GONE
                    ViewModelSavingFlagViewViewGoneViewVisible = ((ViewModelSavingFlagGetRoomBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.bottomSheetListener
                        ViewModelBottomSheetListener = ViewModel.bottomSheetListener;
                    }
                    updateRegistration(2, ViewModelBottomSheetListener);


                    if (ViewModelBottomSheetListener != null) {
                        // read ViewModel.bottomSheetListener.get()
                        ViewModelBottomSheetListenerGet = ViewModelBottomSheetListener.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.photoEditorListener
                        ViewModelPhotoEditorListener = ViewModel.photoEditorListener;
                    }
                    updateRegistration(3, ViewModelPhotoEditorListener);


                    if (ViewModelPhotoEditorListener != null) {
                        // read ViewModel.photoEditorListener.get()
                        ViewModelPhotoEditorListenerGet = ViewModelPhotoEditorListener.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.zoomListener
                        ViewModelZoomListener = ViewModel.zoomListener;
                    }
                    updateRegistration(4, ViewModelZoomListener);


                    if (ViewModelZoomListener != null) {
                        // read ViewModel.zoomListener.get()
                        ViewModelZoomListenerGet = ViewModelZoomListener.get();
                    }
            }
            // Mask 0x1822 includes the savingFlag bit 0x2 as well as processing's 0x20, because
            // layoutSecond's value depends on both fields.
            if ((dirtyFlags & 0x1822L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.processing
                        ViewModelProcessing = ViewModel.processing;
                    }
                    updateRegistration(5, ViewModelProcessing);


                    if (ViewModelProcessing != null) {
                        // read ViewModel.processing.get()
                        ViewModelProcessingGet = ViewModelProcessing.get();
                    }


                    ViewModelProcessingGetRoomBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelProcessingGet);
                // Bits 0x4000 and 0x2000 mark processing true or false, only when processing
                // itself, the model or invalidate is dirty.
                if((dirtyFlags & 0x1820L) != 0) {
                    if(ViewModelProcessingGetRoomBoolean) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Bit 0x20000, set when processing is false, triggers the savingFlag read after
                // this block. When processing is true the combined value is true without it.
                if((dirtyFlags & 0x1822L) != 0) {
                    if(ViewModelProcessingGetRoomBoolean) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                // The lottieView visibility and the drawing switch are computed only under 0x1820.
                // A change to savingFlag alone leaves them untouched. For example, processing true
                // gives VISIBLE with drawing disabled, and processing false gives GONE with
                // drawing enabled.
                if ((dirtyFlags & 0x1820L) != 0) {

                        // read ViewModel.processing.get() ? View.VISIBLE : View.GONE
                        ViewModelProcessingViewVisible = ((ViewModelProcessingGetRoomBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read !ViewModel.processing.get()
                        ViewModelProcessingGetRoomUtilsIsEmptyValue100ViewModelProcessingGetRoom = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!ViewModelProcessingGetRoomBoolean));
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.undoCount
                        ViewModelUndoCount = ViewModel.undoCount;
                    }
                    updateRegistration(6, ViewModelUndoCount);


                    if (ViewModelUndoCount != null) {
                        // read ViewModel.undoCount.get()
                        ViewModelUndoCountGet1 = ViewModelUndoCount.get();
                    }


                    // A null Integer becomes 0 here, so editUndoView sees a count of 0 when the
                    // field is unset.
                    ViewModelUndoCountGet = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelUndoCountGet1);
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.backListener
                        ViewModelBackListener = ViewModel.backListener;
                    }
                    updateRegistration(7, ViewModelBackListener);


                    if (ViewModelBackListener != null) {
                        // read ViewModel.backListener.get()
                        ViewModelBackListenerGet = ViewModelBackListener.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.bottomListener
                        ViewModelBottomListener = ViewModel.bottomListener;
                    }
                    updateRegistration(8, ViewModelBottomListener);


                    if (ViewModelBottomListener != null) {
                        // read ViewModel.bottomListener.get()
                        ViewModelBottomListenerGet = ViewModelBottomListener.get();
                    }
            }
            // The two results are opposite, so exactly one of layoutFirst and zoomLayout is
            // VISIBLE. For example, emptyPathFlag true shows layoutFirst and hides zoomLayout, and
            // null counts as false.
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.emptyPathFlag
                        ViewModelEmptyPathFlag = ViewModel.emptyPathFlag;
                    }
                    updateRegistration(9, ViewModelEmptyPathFlag);


                    if (ViewModelEmptyPathFlag != null) {
                        // read ViewModel.emptyPathFlag.get()
                        ViewModelEmptyPathFlagGet = ViewModelEmptyPathFlag.get();
                    }


                    // Bits 0x10000 and 0x400000, or 0x8000 and 0x200000, record which side each of
                    // the two visibility choices took.
                    ViewModelEmptyPathFlagGetRoomBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelEmptyPathFlagGet);
                if((dirtyFlags & 0x1a00L) != 0) {
                    if(ViewModelEmptyPathFlagGetRoomBoolean) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read ViewModel.emptyPathFlag.get() ? View.GONE : View.VISIBLE
                    ViewModelEmptyPathFlagViewViewGoneViewVisible = ((ViewModelEmptyPathFlagGetRoomBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read ViewModel.emptyPathFlag.get() ? View.VISIBLE : View.GONE
                    ViewModelEmptyPathFlagGetViewViewGoneViewVisible = ((ViewModelEmptyPathFlagGetRoomBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x1c00 is undoListener's bit plus the model and invalidate bits.
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.undoListener
                        ViewModelUndoListener = ViewModel.undoListener;
                    }
                    updateRegistration(10, ViewModelUndoListener);


                    if (ViewModelUndoListener != null) {
                        // read ViewModel.undoListener.get()
                        ViewModelUndoListenerGet = ViewModelUndoListener.get();
                    }
            }
        }
        // savingFlag is only needed here when processing is false
        if ((dirtyFlags & 0x20000L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.savingFlag
                    ViewModelSavingFlag = ViewModel.savingFlag;
                }
                // Registering slot 1 again with the field it already holds keeps the savingFlag
                // listener in place.
                updateRegistration(1, ViewModelSavingFlag);


                if (ViewModelSavingFlag != null) {
                    // read ViewModel.savingFlag.get()
                    ViewModelSavingFlagGet = ViewModelSavingFlag.get();
                }


                ViewModelSavingFlagGetRoomBoolean = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelSavingFlagGet);
            if((dirtyFlags & 0x1802L) != 0) {
                if(ViewModelSavingFlagGetRoomBoolean) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }

        // Trace for dirtyFlags 0x20 with processing now false and savingFlag true: the processing
        // block sets 0x20000. The block above then reads savingFlag as true. Here the combined
        // value becomes false ? true : true, which is true. The 0x1802 groups stay skipped, so
        // layoutThird is not updated.
        if ((dirtyFlags & 0x1822L) != 0) {

                // read ViewModel.processing.get() ? true : ViewModel.savingFlag.get()
                ViewModelProcessingGetRoomBooleanViewModelSavingFlagGet = ((ViewModelProcessingGetRoomBoolean) ? (true) : (ViewModelSavingFlagGetRoomBoolean));
            // Bits 0x100000 and 0x80000 record whether the combined value came out true or false.
            if((dirtyFlags & 0x1822L) != 0) {
                if(ViewModelProcessingGetRoomBooleanViewModelSavingFlagGet) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // Only this group and layoutSecond's react to processing. The lottie animation runs
        // exactly while processing is true, and drawing is enabled only while it is false.
        if ((dirtyFlags & 0x1820L) != 0) {

            this.lottieView.setVisibility(ViewModelProcessingViewVisible);
            BindingAdapters.setLottieAnimating(this.lottieView, ViewModelProcessingGetRoomBoolean);
            BindingAdapters.setDrawingEnabled(this.drawingView, ViewModelProcessingGetRoomUtilsIsEmptyValue100ViewModelProcessingGetRoom);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            BindingAdapters.setBottomSheetListener(this.bottomSheetLayout, ViewModelBottomSheetListenerGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            BindingAdapters.setBrushViewListener(this.drawingView, ViewModelPhotoEditorListenerGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            BindingAdapters.setEditBackListener(this.editBackView, ViewModelBackListenerGet);
        }
        // editorBottom's enabled state follows animating directly. A null value passes false.
        if ((dirtyFlags & 0x1801L) != 0) {

            BindingAdapters.setEditorBottomEnabled(this.editorBottom, ViewModelAnimatingGetRoomBoolean);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            BindingAdapters.setEditorBottomListener(this.editorBottom, ViewModelBottomListenerGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            BindingAdapters.setEditUndoListener(this.editUndoView, ViewModelUndoListenerGet);
        }
        // Sends the unboxed count, so an unset field shows as 0.
        if ((dirtyFlags & 0x1840L) != 0) {

            BindingAdapters.setUndoCount(this.editUndoView, ViewModelUndoCountGet);
        }
        // Both visibilities come from the same emptyPathFlag read and are applied together, so the
        // two views never disagree for a frame.
        if ((dirtyFlags & 0x1a00L) != 0) {

            this.layoutFirst.setVisibility(ViewModelEmptyPathFlagGetViewViewGoneViewVisible);
            this.zoomLayout.setVisibility(ViewModelEmptyPathFlagViewViewGoneViewVisible);
        }
        if ((dirtyFlags & 0x1822L) != 0) {

            // layoutSecond receives true while either processing or savingFlag is true, and false
            // only when both are false or unset.
            BindingAdapters.setLayoutSecondEnabled(this.layoutSecond, ViewModelProcessingGetRoomBooleanViewModelSavingFlagGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // Runs only when savingFlag, the model or invalidate is dirty, using the VISIBLE or
            // GONE value from the savingFlag group.
            this.layoutThird.setVisibility(ViewModelSavingFlagViewViewGoneViewVisible);
        }
        // Passes null when the model or its zoomListener is null.
        if ((dirtyFlags & 0x1810L) != 0) {

            BindingAdapters.setZoomListener(this.zoomLayout, ViewModelZoomListenerGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
