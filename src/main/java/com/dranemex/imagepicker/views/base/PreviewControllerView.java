/*
 * Abstract overlay for the preview pager, covering both the bars and the pages. initData supplies
 * the config, loader and selection. createPreviewView builds each page, and onItemBound tells the
 * overlay which item is now shown so it can update its bars. Tapping a page calls back into
 * toggleTitleBar, which links the pages to the overlay.
 */
package com.dranemex.imagepicker.views.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.huawei.hms.videoeditor.ui.common.PickerUiConfig;

import java.util.ArrayList;

/**
 * The bars over the preview pager. The preview screen calls initData once, builds each page with
 * createPreviewView and reports the page shown with onItemBound.
 */
public abstract class PreviewControllerView extends PBaseLayout {

    public PreviewControllerView(Context context) {
        super(context);
    }

    /** Gives the bars the config, the image loader, the UI config and the selection they edit. */
    public abstract void initData(BaseSelectConfig selectConfig, IPickerPresenter presenter, PickerUiConfig uiConfig,
            ArrayList<ImageItem> selectedImages);

    /** A page showing the picture (or a video's first frame); a tap shows or hides the bars. */
    public View createPreviewView(Fragment fragment, ImageItem imageItem, IPickerPresenter imageLoader) {
        // The fragment must be attached, since its context builds the page. createPreviewView is
        // not abstract, so a subclass may override it to build a different page.
        ImageView page = new ImageView(fragment.getContext());
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTitleBar();
            }
        });
        // Size 0 tells the loader the target size is unknown, so it sizes the load from the view;
        // thumb false asks for a full picture rather than a grid thumbnail.
        imageLoader.displayImage(page, imageItem, 0, false);
        return page;
    }

    public abstract void onItemBound(int position, ImageItem imageItem, int size);

    public abstract void toggleTitleBar();

    /** The view that completes the pick with the selection, or null. */
    public abstract View getCompleteView();
}
