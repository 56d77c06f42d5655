/*
 * Bottom bar for the editor's picker grid, holding a select-all check box, a delete area and a
 * recover button. After inflation it fixes the check box icons, background colour, delete
 * background and label. The host reads the clickable views through the getCanClick and getCan
 * getters to attach listeners, and calls updateSelectAll to keep the check box in step with the
 * selection. Getters for actions this bar does not offer return null, and the image-set and title
 * callbacks do nothing.
 */
package com.dranemex.imagepicker.views.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.utils.CheckBoxUtils;
import com.dranemex.imagepicker.views.base.PickerControllerView;

import java.util.ArrayList;

public class EditorBottomBar extends PickerControllerView {

    private RelativeLayout rootLayout;
    private Button recoverButton;
    private RelativeLayout deleteLayout;
    private CheckBox selectAllCheckBox;

    public EditorBottomBar(Context context) {
        super(context);
    }

    @Override
    protected void onLayoutInflated(View contentView) {
        rootLayout = contentView.findViewById(R.id.picker_editor_bottom_root);
        recoverButton = contentView.findViewById(R.id.picker_recover_pic_btn);
        deleteLayout = contentView.findViewById(R.id.pick_delected_rlyt);
        selectAllCheckBox = contentView.findViewById(R.id.picker_check_all_box);

        // These setters use the views found above, so they must stay after the findViewById calls;
        // otherwise deleteLayout and selectAllCheckBox would still be null.
        setCheckBoxIcons(R.mipmap.picker_checkbox_unchecked, R.mipmap.picker_checkbox_checked);
        setBottomBarColor(getContext().getResources().getColor(R.color.public_color_F8F8FF));
        setDeletedBackground(R.drawable.public_shape_corner_middle_stroke_807eff);
        selectAllCheckBox.setText(getContext().getString(R.string.picker_select_all));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.picker_editor_bottombar;
    }

    @Override
    public int getViewHeight() {
        // Fixed height of 50 dp converted with the display density, for example 150 px at density
        // 3.0.
        return dpToPx(50);
    }

    @Override
    public void bindImageSet(ImageSet imageSet) {

    }

    @Override
    public void updateImageSetState(ImageSet imageSet, boolean isChecked){

    }

    @SuppressLint("DefaultLocale")
    @Override
    public void updateSelectAll(ArrayList<ImageItem> selectedImages,BaseSelectConfig selectConfig) {
        // The box is ticked only when at least one image is selected and the config's check-all
        // flag is set. An empty list unticks it even when the flag is on.
        if (selectedImages.size() > 0 && selectConfig.isCheckAll() ) {
            selectAllCheckBox.setChecked(true);
        } else {
            selectAllCheckBox.setChecked(false);
        }
    }

    /**
     * This method takes unchecked then checked, while CheckBoxUtils takes checked first, so the
     * arguments are swapped on the way through.
     */
    public void setCheckBoxIcons(int unchecked, int checked) {
        CheckBoxUtils.setCheckBoxResource(selectAllCheckBox,checked,unchecked);
    }

    public void setBottomBarColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Takes a drawable resource id, not a Drawable, and resolves it through the context's
     * resources.
     */
    public void setDeletedBackground(int background) {
        deleteLayout.setBackground(getContext().getResources().getDrawable(background));
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public View getCanClickToCompleteView() {
        return null;
    }

    /**
     * The select-all box and the delete area are the views the host wires for bulk select and
     * delete; the recover action uses recoverButton.
     */
    @Override
    public View getCanSelectAllImageBtn() {
        return selectAllCheckBox;
    }

    @Override
    public View getCanClickToIntentPreviewView() {
        return null;
    }

    @Override
    public View getCanClickToDeleteImageBtn() {
        return deleteLayout;
    }

    @Override
    public View getCanClickToSelectTimeListView() {
        return null;
    }

    @Override
    public View getCanClickToSelectSizeListView() {
        return null;
    }

    @Override
    public View getCanClickToToggleFolderListView() {
        return null;
    }

    @Override
    public View getCanRecoverImageBtn() {
        return recoverButton;
    }

    @Override
    public View getCanClickToSelectImageBtn() {
        return null;
    }
}
