/*
 * Static entry of the picker module. EditorBuilder packs the presenter and the select config into
 * the arguments of a MultiImageEditorFragment. editImage routes one item to the editor screen
 * through ARouter. notifyPickComplete hands the final selection to the first picker screen
 * recorded by ActivityHelper and closes them all.
 */
package com.dranemex.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.imagepicker.activity.ActivityHelper;
import com.dranemex.imagepicker.activity.editor.MultiImageEditorFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.EditorSelectConfig;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;

/**
 * Entry of the picker: builds the editor picker's fragment, opens the picture editor and hands the
 * picked items back.
 */
public class ImagePicker {
    /** Extra of the picked items (ArrayList of ImageItem) in the result of the picker's screen. */
    public static final String PICKER_RESULT = "pickerResult";

    /** Whether the picked items are delivered as original files; each new picker resets it. */
    public static boolean isOriginalImage = false;

    private static final int THEME_COLOR = Color.parseColor("#807EFF");

    private ImagePicker() {
    }

    public static int getThemeColor() {
        return THEME_COLOR;
    }

    public static EditorBuilder withEditor(IPickerPresenter presenter) {
        return new EditorBuilder(presenter);
    }

    /**
     * Opens the picture editor on the item. The editor module takes the item as its pickerResult and
     * saves the edited picture itself.
     */
    public static void editImage(Activity activity, IPickerPresenter presenter, EditorSelectConfig selectConfig,
            ImageItem item, OnImagePickCompleteListener listener) {
        // The editor reads a list under PICKER_RESULT, so the one item is wrapped in a list of
        // one.
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // navigation(activity) starts the routed screen from the given activity.
        ARouter.getInstance().build("/imgeditor/EditorImgViewActivity")
                .withSerializable(PICKER_RESULT, items)
                .navigation(activity);
    }

    /**
     * Sets the items as the result (extra pickerResult, RESULT_OK) of the first picker screen and
     * closes the picker's screens.
     */
    public static void notifyPickComplete(ArrayList<ImageItem> items) {
        // The result goes on the earliest screen still open, and it is set before finishAll so
        // that it is delivered when that screen closes.
        Activity first = ActivityHelper.getFirstActivity();
        // With no screen open, no result is set, but finishAll still runs and clears the list.
        if (first != null) {
            first.setResult(Activity.RESULT_OK, new Intent().putExtra(PICKER_RESULT, items));
        }
        ActivityHelper.finishAll();
    }

    /** Builds the editor picker's fragment. */
    public static class EditorBuilder {
        private final IPickerPresenter presenter;
        /**
         * Stays null unless withSelectConfig is called, and is then stored in the arguments as
         * null.
         */
        private EditorSelectConfig selectConfig;

        EditorBuilder(IPickerPresenter presenter) {
            this.presenter = presenter;
        }

        public EditorBuilder withSelectConfig(EditorSelectConfig selectConfig) {
            this.selectConfig = selectConfig;
            return this;
        }

        public MultiImageEditorFragment buildFragment(OnImagePickCompleteListener2 listener) {
            MultiImageEditorFragment fragment = new MultiImageEditorFragment();
            Bundle args = new Bundle();
            // The fragment must read these same argument keys.
            args.putSerializable("EditorSelectConfig_Editor", selectConfig);
            // putSerializable takes a Serializable, so the presenter and config types must be
            // Serializable for this to compile.
            args.putSerializable("IPickerPresenter_Editor", presenter);
            fragment.setArguments(args);
            // The listener is held by the fragment object, not by its arguments, so it is not part
            // of the fragment's saved state.
            fragment.setPickListener(listener);
            return fragment;
        }
    }
}
