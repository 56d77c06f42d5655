/*
 * Static setters that data binding calls for the custom attributes of the editor layout, again
 * each time a bound expression changes. They forward listeners, an undo count and boolean state
 * flags to the editor's widgets. Each attribute string must match the layout exactly, or the
 * layout's binding fails to build.
 */
package com.dranemex.module.erase.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.dranemex.module.photoeditor.BrushViewListener;
import com.dranemex.module.photoeditor.DrawingView;
import com.dranemex.module.widget.BottomSheetGalleryLayout;
import com.dranemex.module.widget.EditBackView;
import com.dranemex.module.widget.EditUndoView;
import com.dranemex.module.widget.EditorBottom;
import com.dranemex.module.widget.ZoomLayout;

/**
 * Binding adapters of the editor layout (activity_editor).
 */
public class BindingAdapters {

    /**
     * Plays the processing animation while the value is true.
     */
    @BindingAdapter("lottieAnimating")
    public static void setLottieAnimating(LottieAnimationView view, boolean animating) {
        if (animating) {
            view.playAnimation();
        } else {
            view.cancelAnimation();
        }
    }

    @BindingAdapter("drawingEnabled")
    public static void setDrawingEnabled(DrawingView view, boolean enabled) {
        // Only the view's touch handling is switched; nothing else about the drawing view is
        // changed here.
        view.setTouchEnabled(enabled);
    }

    @BindingAdapter("bottomSheetListener")
    public static void setBottomSheetListener(BottomSheetGalleryLayout view, BottomSheetGalleryLayout.OnBottomSheetListener listener) {
        // The listener setters only hand the value through, and binding may pass null when the
        // bound expression is null.
        view.setOnBottomSheetListener(listener);
    }

    @BindingAdapter("brushViewListener")
    public static void setBrushViewListener(DrawingView view, BrushViewListener listener) {
        view.setBrushViewChangeListener(listener);
    }

    @BindingAdapter("editBackListener")
    public static void setEditBackListener(EditBackView view, EditBackView.OnEditBackListener listener) {
        view.setOnEditBackListener(listener);
    }

    /**
     * The layout binds the view model's animating flag here: while an animation runs, the panel
     * takes no input.
     */
    @BindingAdapter("editorBottomEnabled")
    public static void setEditorBottomEnabled(EditorBottom view, boolean animating) {
        // The value is inverted: the bound flag means "animating", so true disables the panel.
        view.setEnabled(!animating);
    }

    @BindingAdapter("editorBottomListener")
    public static void setEditorBottomListener(EditorBottom view, EditorBottom.OnEditorBottomListener listener) {
        view.setOnEditorBottomListener(listener);
    }

    @BindingAdapter("editUndoListener")
    public static void setEditUndoListener(EditUndoView view, EditUndoView.OnEditUndoListener listener) {
        view.setOnEditUndoListener(listener);
    }

    @BindingAdapter("undoCount")
    public static void setUndoCount(EditUndoView view, int count) {
        view.setUndoCount(count);
    }

    /**
     * While true, the layer covers the screen and takes every touch (processing or saving).
     */
    @BindingAdapter("layoutSecondEnabled")
    public static void setLayoutSecondEnabled(RelativeLayout layout, boolean enabled) {
        // GONE also takes the layer out of layout when it is off.
        layout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // While it is shown, being clickable makes it consume taps that would otherwise reach the
        // editor views beneath.
        layout.setClickable(enabled);
    }

    @BindingAdapter("zoomListener")
    public static void setZoomListener(ZoomLayout view, ZoomLayout.ZoomLayoutScaleListener listener) {
        view.setZoomLayoutScaleListener(listener);
    }
}
