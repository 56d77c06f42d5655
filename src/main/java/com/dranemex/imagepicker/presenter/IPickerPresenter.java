/*
 * Defines what the picker screens ask of the app. The screens get the UI config from it, route
 * every image load through displayImage, and offer each click to an intercept hook before acting
 * on it. Because it is Serializable, any field an implementation adds must be serializable too, or
 * putting the presenter into the intent throws.
 */
package com.dranemex.imagepicker.presenter;

import android.app.Activity;
import android.view.View;

import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.SelectionHolder;
import com.huawei.hms.videoeditor.ui.common.PickerUiConfig;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the app hands to a picker (it travels in the intent, so it is Serializable): the UI config,
 * image loading, and hooks that may take over a click (true means handled).
 */
public interface IPickerPresenter extends Serializable {

    /**
     * Called with the hosting activity, so an implementation may build a different config for each
     * screen.
     */
    PickerUiConfig getUiConfig(Activity activity);

    /** Loads the item into the view (an ImageView); size is the target size in px, 0 when unknown. */
    void displayImage(View view, ImageItem item, int size, boolean thumb);

    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedList,
            BaseSelectConfig selectConfig);

    boolean interceptCameraClick(Activity activity, SelectionHolder holder);

    /**
     * isClickCheckBox tells a tap on the item's check box apart from a tap on the item itself. A
     * hook that returns true should use holder to set the resulting selection, since the picker
     * then skips its own handling.
     */
    boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> selectList,
            ArrayList<ImageItem> allList, BaseSelectConfig selectConfig, PickerItemAdapter adapter,
            boolean isClickCheckBox, SelectionHolder holder);
}
