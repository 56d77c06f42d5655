/*
 * Connects the editor's picker to the shared picker screens. It supplies a default PickerUiConfig,
 * loads every thumbnail and preview through Glide, and answers false from all three click hooks,
 * so the picker's own complete, camera and item handling always runs. It holds no fields, so
 * serializing it into the intent carries no state.
 */
package com.dranemex.imagepicker.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.SelectionHolder;
import com.huawei.hms.videoeditor.ui.common.PickerUiConfig;

import java.util.ArrayList;

/**
 * The app's presenter for the editor picker: the editor views, images loaded with Glide, and no
 * click taken over.
 */
public class EditorPickerPresenter implements IPickerPresenter {
    /**
     * Fixed so that the instance serialized into the intent still deserializes after the class
     * changes.
     */
    private static final long serialVersionUID = 1L;

    @Override
    public PickerUiConfig getUiConfig(Activity activity) {
        return new PickerUiConfig();
    }

    @Override
    public void displayImage(View view, ImageItem item, int size, boolean thumb) {
        // Glide.with(view) ties the load to the lifecycle of the view's host, and into() replaces
        // any earlier load on the same view, which matters for recycled cells.
        RequestBuilder<?> request = Glide.with(view).load(item.getUri());
        if (thumb) {
            // Thumbnails fill the view by cropping; with thumb false the picture is fitted by the
            // view's own scale type.
            request = request.centerCrop();
        }
        if (size > 0) {
            // override(size) asks Glide for size×size pixels, so 360 decodes a large photo down to
            // about 360×360; with 0 Glide measures the view instead.
            request = request.override(size);
        }
        // The view must be an ImageView; any other view throws ClassCastException here.
        request.into((ImageView) view);
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedList,
            BaseSelectConfig selectConfig) {
        return false;
    }

    @Override
    public boolean interceptCameraClick(Activity activity, SelectionHolder holder) {
        return false;
    }

    @Override
    public boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> selectList,
            ArrayList<ImageItem> allList, BaseSelectConfig selectConfig, PickerItemAdapter adapter,
            boolean isClickCheckBox, SelectionHolder holder) {
        return false;
    }
}
