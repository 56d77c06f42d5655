/*
 * Abstract binding for the editor screen. It holds one final reference per view of the layout that
 * has an id, plus the EditorViewModel variable. A concrete subclass finds the views in the
 * inflated tree and passes them up through the constructor, so the screen reaches every view
 * through these fields instead of lookups. The references are fixed at construction and never
 * change afterwards.
 */
package com.dranemex.module.erase.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.erase.neweditor.EditorViewModel;
import com.dranemex.module.photoeditor.DrawingView;
import com.dranemex.module.widget.AutoTransitionImageView;
import com.dranemex.module.widget.BottomSheetGalleryLayout;
import com.dranemex.module.widget.DotAlternatelyView;
import com.dranemex.module.widget.EditBackView;
import com.dranemex.module.widget.EditUndoView;
import com.dranemex.module.widget.EditorBottom;
import com.dranemex.module.widget.RepairRingView;
import com.dranemex.module.widget.ZoomLayout;
import com.prilaren.hotdl.gleffect.big.MagnifierLayout;

/**
 * Binding of layout activity_editor: its bound and id'd views, found by the subclass, and the
 * viewModel variable.
 */
public abstract class ActivityEditorBinding extends ViewDataBinding {
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final BottomSheetGalleryLayout bottomSheetLayout;
    @NonNull
    public final DrawingView drawingView;
    @NonNull
    public final EditBackView editBackView;
    @NonNull
    public final EditorBottom editorBottom;
    @NonNull
    public final EditUndoView editUndoView;
    @NonNull
    public final AutoTransitionImageView iv;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final MagnifierLayout magni;
    @NonNull
    public final DotAlternatelyView progress;
    @NonNull
    public final RelativeLayout repairLayout;
    @NonNull
    public final RepairRingView repairRingView;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final View vTongZhiLan;
    @NonNull
    public final ZoomLayout zoomLayout;

    @Bindable
    @Nullable
    protected EditorViewModel mViewModel;

    /**
     * The view arguments must come in the same order as the fields. _localFieldCount is the number
     * of observable expressions the binding tracks, passed to ViewDataBinding with the root and
     * the binding component.
     */
    protected ActivityEditorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView lottieView, BottomSheetGalleryLayout bottomSheetLayout, DrawingView drawingView
        , EditBackView editBackView, EditorBottom editorBottom, EditUndoView editUndoView
        , AutoTransitionImageView iv, ImageView ivHead, MagnifierLayout magni, DotAlternatelyView progress
        , RelativeLayout repairLayout, RepairRingView repairRingView, RelativeLayout rl, View vTongZhiLan
        , ZoomLayout zoomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = lottieView;
        this.bottomSheetLayout = bottomSheetLayout;
        this.drawingView = drawingView;
        this.editBackView = editBackView;
        this.editorBottom = editorBottom;
        this.editUndoView = editUndoView;
        this.iv = iv;
        this.ivHead = ivHead;
        this.magni = magni;
        this.progress = progress;
        this.repairLayout = repairLayout;
        this.repairRingView = repairRingView;
        this.rl = rl;
        this.vTongZhiLan = vTongZhiLan;
        this.zoomLayout = zoomLayout;
    }
}
