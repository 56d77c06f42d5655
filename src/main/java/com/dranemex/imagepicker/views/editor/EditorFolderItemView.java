/*
 * Row view for one entry of a folder list. It shows the ImageSet's name over a selector background
 * and reports a height that fills its parent.
 */
package com.dranemex.imagepicker.views.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.views.base.PickerFolderItemView;

public class EditorFolderItemView extends PickerFolderItemView {

    private TextView nameText;

    public EditorFolderItemView(Context context){
        super(context);
    }

    @Override
    protected void onLayoutInflated(View contentView) {
        nameText = contentView.findViewById(R.id.name);
        // The selector drawable gives the row its pressed and selected looks from the resource.
        setBackground(getResources().getDrawable(R.drawable.picker_selector_list_item_bg));
    }

    @Override
    public void bindFolder(ImageSet imageSet, IPickerPresenter imageLoader) {
        ImageItem imageItem = new ImageItem();
        imageItem.path = imageSet.coverPath;
        imageItem.setUriPath(imageSet.coverPath);
    }

    @Override
    public int getItemHeight() {
        // Returns the MATCH_PARENT constant instead of a pixel value, so a caller that uses it as
        // a layout height makes the row fill its parent.
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.picker_editor_folder_item;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void setFolderName(ImageSet imageSet) {
        // The name is shown exactly as given; TextView treats a null name as empty text.
        nameText.setText(imageSet.name);
    }
}
