/*
 * Filter bar for the editor grid with a time selector, a size selector and a selected-count label.
 * The host passes each filter's ImageSet to bindImageSet to show its name, and to
 * updateImageSetState to flip the matching arrow; imgSetType chooses which row is changed.
 * updateSelectAll writes the selection size into the count label. Only the time and size labels
 * are returned as clickable views; every other getter returns null.
 */
package com.dranemex.imagepicker.views.editor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.views.base.PickerControllerView;

import java.util.ArrayList;

public class EditorContentBar extends PickerControllerView {
    private RelativeLayout contentRoot;

    private TextView timeText;
    private ImageView timeArrow;
    private TextView sizeText;
    private ImageView sizeArrow;

    private LinearLayout numLayout;
    private TextView countText;

    public EditorContentBar(Context context) {
        super(context);
    }

    @Override
    protected void onLayoutInflated(View contentView) {
        contentRoot = contentView.findViewById(R.id.mContentRoot);
        timeText = contentView.findViewById(R.id.select_time_tv);
        timeArrow = contentView.findViewById(R.id.time_arrow_img);
        sizeText = contentView.findViewById(R.id.select_size_tv);
        sizeArrow = contentView.findViewById(R.id.size_arrow_img);
        countText = contentView.findViewById(R.id.tv_select_pic_num);
        numLayout = contentView.findViewById(R.id.select_num_llyt);
        // The count row starts hidden. setShowContentBar toggles contentRoot, not this row.
        numLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.picker_editor_contenbar;
    }

    @Override
    public int getViewHeight() {
        return dpToPx(50);
    }

    @Override
    public void setTitle(String title) {

    }

    // 1：时间筛选，2：大小筛选
    @Override
    public void bindImageSet(ImageSet moreImageSet) {
        // Any type other than 1 or 2 is ignored, and both labels stay unchanged.
        if (moreImageSet.imgSetType == 1){
            timeText.setText(moreImageSet.name);
        }else if (moreImageSet.imgSetType == 2){
            sizeText.setText(moreImageSet.name);
        }
    }

    @Override
    public void updateImageSetState(ImageSet imageSet, boolean isRotation) {
        // Rotates only the matching arrow: 180 degrees while isRotation is true, back to 0
        // otherwise. For example, type 2 with true turns sizeArrow and leaves timeArrow alone.
        if (imageSet.imgSetType == 1){
            timeArrow.setRotation(isRotation ? 180 : 0);
        }else if (imageSet.imgSetType == 2){
            sizeArrow.setRotation(isRotation ? 180 : 0);
        }
    }

    @Override
    public void updateSelectAll(ArrayList<ImageItem> selectedImages, BaseSelectConfig selectConfig) {
        if (selectedImages.size() >= 0){
            // Writes the plain count, so three selected images show "3" and an empty list shows
            // "0".
            countText.setText(selectedImages.size() + "");
        }
    }

    public void setShowContentBar(boolean isShow){
        // Uses GONE rather than INVISIBLE, so the hidden bar gives up its space in the layout.
        contentRoot.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * The size and time labels themselves are the tap targets the host uses to open each filter's
     * option list.
     */
    @Override
    public View getCanClickToSelectSizeListView() {
        return sizeText;
    }

    @Override
    public View getCanClickToSelectTimeListView() {
        return timeText;
    }

    @Override
    public View getCanClickToCompleteView() {
        return null;
    }

    @Override
    public View getCanClickToDeleteImageBtn() {
        return null;
    }

    @Override
    public View getCanClickToIntentPreviewView() {
        return null;
    }

    @Override
    public View getCanClickToSelectImageBtn() {
        return null;
    }

    @Override
    public View getCanClickToToggleFolderListView() {
        return null;
    }

    @Override
    public View getCanRecoverImageBtn() {
        return null;
    }

    @Override
    public View getCanSelectAllImageBtn() {
        return null;
    }
}
