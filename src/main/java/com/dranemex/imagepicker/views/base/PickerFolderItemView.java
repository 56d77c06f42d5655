/*
 * Abstract row of the folder or filter list. The list binds each ImageSet through bindFolder,
 * passing the presenter so the row loads its images through displayImage, and sizes rows by
 * getItemHeight.
 */
package com.dranemex.imagepicker.views.base;

import android.content.Context;

import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

/**
 * A row of the folder (or filter) list.
 */
public abstract class PickerFolderItemView extends PBaseLayout {

    public PickerFolderItemView(Context context) {
        super(context);
    }

    public abstract void bindFolder(ImageSet imageSet, IPickerPresenter imageLoader);

    public abstract int getItemHeight();

    public abstract void setFolderName(ImageSet imageSet);
}
