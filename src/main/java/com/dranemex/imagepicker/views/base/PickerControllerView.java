/*
 * Abstract base for the picker's title and bottom bars, so that different bar views can be used
 * with the same screen wiring. The screen pushes state in through setTitle, bindImageSet,
 * updateImageSetState and updateSelectAll. It pulls the click targets out through the getCan
 * methods. A subclass decides which targets exist and how the pushed state looks, but never starts
 * an action itself.
 */
package com.dranemex.imagepicker.views.base;

import android.content.Context;
import android.view.View;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;

import java.util.ArrayList;

/**
 * A bar of the picker screen. The screen shows it at getViewHeight, keeps it told of the shown set,
 * the open filter list and the selection, and wires each click target the bar returns (null: the
 * bar has none).
 */
public abstract class PickerControllerView extends PBaseLayout {

    public PickerControllerView(Context context) {
        super(context);
    }

    public abstract int getViewHeight();

    public abstract void setTitle(String title);

    /** The set now shown in the grid. */
    public abstract void bindImageSet(ImageSet imageSet);

    /** The list of sets starting with imageSet was opened (true) or closed. */
    public abstract void updateImageSetState(ImageSet imageSet, boolean isOpen);

    /**
     * Receives the selection together with the config that limits it, so the bar can show counts
     * or a select-all state against that limit.
     */
    public abstract void updateSelectAll(ArrayList<ImageItem> selectedImages, BaseSelectConfig selectConfig);

    public abstract View getCanClickToCompleteView();

    public abstract View getCanSelectAllImageBtn();

    public abstract View getCanClickToIntentPreviewView();

    public abstract View getCanClickToDeleteImageBtn();

    public abstract View getCanClickToSelectTimeListView();

    public abstract View getCanClickToSelectSizeListView();

    public abstract View getCanClickToToggleFolderListView();

    public abstract View getCanRecoverImageBtn();

    public abstract View getCanClickToSelectImageBtn();
}
