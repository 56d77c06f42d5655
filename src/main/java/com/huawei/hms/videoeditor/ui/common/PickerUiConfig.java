/*
 * Builds the image picker's custom views. Each getter makes a new editor-style view for the given
 * Context, replacing the picker's stock grid item, folder row, top and bottom bars and preview
 * controls. Nothing is cached, so every call returns a fresh instance.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;

import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.dranemex.imagepicker.views.base.PickerFolderItemView;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.dranemex.imagepicker.views.base.PreviewControllerView;
import com.dranemex.imagepicker.views.editor.EditorBottomBar;
import com.dranemex.imagepicker.views.editor.EditorContentBar;
import com.dranemex.imagepicker.views.editor.EditorFolderItemView;
import com.dranemex.imagepicker.views.editor.EditorItemView;
import com.dranemex.imagepicker.views.editor.EditorPreviewControllerView;

/**
 * The picker's UI config: makes the views of the editor picker's grid, folder list, bars and preview.
 */
public class PickerUiConfig {

    /**
     * Each view is returned as its base picker type, so the picker depends only on that type. The
     * same holds for the other getters.
     */
    public PickerItemView getItemView(Context context) {
        return new EditorItemView(context);
    }

    public PickerFolderItemView getFolderItemView(Context context) {
        return new EditorFolderItemView(context);
    }

    /** The bar above the grid (time and size filters). */
    public PickerControllerView getContentBar(Context context) {
        // getContentBar and getBottomBar share the PickerControllerView return type. The picker
        // tells them apart only by which method it calls.
        return new EditorContentBar(context);
    }

    /** The bar below the grid (select all, delete, recover). */
    public PickerControllerView getBottomBar(Context context) {
        return new EditorBottomBar(context);
    }

    public PreviewControllerView getPreviewControllerView(Context context) {
        return new EditorPreviewControllerView(context);
    }
}
