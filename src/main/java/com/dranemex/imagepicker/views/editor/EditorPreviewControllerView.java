/*
 * Overlay controller for the full-screen preview. It has a top container holding the configured
 * bar view, a horizontal strip of the selected images, and a bottom bar with select and
 * original-image check boxes. initData must run before any page is bound, because it builds the
 * strip from the shared selectedImages list and installs the bar. For each page, onItemBound
 * records the current item, sets the date title, syncs both boxes and scrolls the strip. A click
 * on the select box adds or removes that item in the same list and refreshes the bar's select-all
 * state.
 */
package com.dranemex.imagepicker.views.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.ImagePicker;
import com.dranemex.imagepicker.adapter.MultiPreviewAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.utils.CheckBoxUtils;
import com.dranemex.imagepicker.utils.TimeFormatUtils;
import com.dranemex.imagepicker.views.base.PickerControllerView;
import com.dranemex.imagepicker.views.base.PreviewControllerView;
import com.huawei.hms.videoeditor.ui.common.PickerUiConfig;

import java.util.ArrayList;

/**
 * 编辑主题的预览界面
 */

public class EditorPreviewControllerView extends PreviewControllerView {

    private RecyclerView previewList;

    private CheckBox selectCheckBox;
    private CheckBox originalCheckBox;
    private FrameLayout titleContainer;
    private RelativeLayout bottomBar;

    private MultiPreviewAdapter previewAdapter;
    private int titleBarColor;
    private int bottomBarColor;

    /**
     * showOriginal controls whether onItemBound can show the original-image box. animateBars
     * decides whether the bottom bar and strip hide and show together with the title container.
     */
    private boolean showOriginal = false;
    private boolean animateBars = true;
    private boolean autoShowTitle = true;

    private BaseSelectConfig selectConfig;
    private ArrayList<ImageItem> selectedImages;

    /**
     * 底部按钮的容器
     */
    private PickerControllerView bottomBarView;

    /**
     * 当前选择的item
     */
    private ImageItem currentItem;

    public EditorPreviewControllerView(Context context) {
        super(context);
    }

    /**
     * The item becomes the adapter's selected item either way, but the strip scrolls only when the
     * item is in the selection, using its index in selectedImages as the strip position.
     */
    private void scrollToItem(ImageItem item) {
        previewAdapter.setSelectedItem(item);
        if (selectedImages.contains(item)) {
            previewList.smoothScrollToPosition(selectedImages.indexOf(item));
        }
    }

    @Override
    protected void onLayoutInflated(View contentView) {
        previewList = (RecyclerView) contentView.findViewById(R.id.mPreviewRecyclerView);
        bottomBar = (RelativeLayout) contentView.findViewById(R.id.bottom_bar);
        selectCheckBox = (CheckBox) contentView.findViewById(R.id.mSelectCheckBox);
        originalCheckBox = (CheckBox) contentView.findViewById(R.id.mOriginalCheckBox);
        titleContainer = (FrameLayout)contentView.findViewById(R.id.mTitleContainer);
        bottomBar.setClickable(true);
        // Both check boxes use the same icon pair; these helpers take the unchecked icon first.
        setOriginalCheckBoxColors(R.mipmap.picker_wechat_unselect,R.mipmap.picker_wechat_select);
        setSelectCheckBoxColors(R.mipmap.picker_wechat_unselect,R.mipmap.picker_wechat_select);
        originalCheckBox.setText(getContext().getString(R.string.picker_str_bottom_original));
        selectCheckBox.setText(getContext().getString(R.string.picker_str_bottom_choose));
        markInitialized();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.picker_editor_preview_bottombar;
    }

    @Override
    public void initData(BaseSelectConfig selectConfig, IPickerPresenter presenter, PickerUiConfig uiConfig,
            final ArrayList<ImageItem> selectedImages) {
        this.selectConfig = selectConfig;
        this.selectedImages = selectedImages;
        // The strip is built from the same selectedImages list that the select box edits and that
        // scrollToItem indexes into.
        previewAdapter = new MultiPreviewAdapter(selectedImages, presenter);
        previewList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        previewList.setAdapter(previewAdapter);
        // The UI config supplies the bar, which is placed in titleContainer at the height it
        // reports; for example, a bar returning dpToPx(50) gets 150 px at density 3.0.
        // toggleTitleBar hides and shows the bar together with that container.
        bottomBarView = uiConfig.getBottomBar(getContext());
        titleContainer.addView(bottomBarView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomBarView.getViewHeight()));
        // The select box adds the page's item to the selection or takes it out.
        selectCheckBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so isChecked is the new state:
                // ticked adds currentItem and unticked removes it. Adding does not look for
                // duplicates, so the list relies on onItemBound having synced the box with
                // membership.
                if (selectCheckBox.isChecked()) {
                    selectedImages.add(currentItem);
                } else {
                    selectedImages.remove(currentItem);
                }
                // After the change, the strip follows the item and the bar works out select-all
                // again from the updated list.
                scrollToItem(currentItem);
                bottomBarView.updateSelectAll(selectedImages, EditorPreviewControllerView.this.selectConfig);
            }
        });
    }

    @Override
    public View createPreviewView(Fragment fragment, ImageItem imageItem, IPickerPresenter imageLoader) {
        return super.createPreviewView(fragment, imageItem, imageLoader);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onItemBound(int mDisplayPosition, ImageItem imageItem, int mAllImagesSize) {
        // Called for each page shown. The stored item is the one the select box listener later
        // adds or removes.
        currentItem = imageItem;
        // The item's time is formatted with a year.month.day pattern and shown as the bar's title.
        String formatTime = TimeFormatUtils.formatTime(imageItem.time,"yyyy.MM.dd");
        bottomBarView.setTitle(formatTime);
        // Syncing the box with membership makes the next click toggle from the true state.
        selectCheckBox.setChecked(selectedImages.contains(imageItem));
        scrollToItem(imageItem);
        bottomBarView.updateSelectAll(selectedImages,selectConfig);
        //底部原图选择按钮
        if (!imageItem.isVideo() && showOriginal) {
            // The box shows only for non-video items when showOriginal is set, and is ticked from
            // the global original-image flag; videos always hide it.
            originalCheckBox.setVisibility(View.VISIBLE);
            originalCheckBox.setChecked(ImagePicker.isOriginalImage);
        } else {
            originalCheckBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void toggleTitleBar() {
        // The title container's visibility is the toggle state. The bottom bar and strip follow it
        // only when animateBars is true; otherwise they keep their current visibility.
        boolean isShow = titleContainer.getVisibility() == View.VISIBLE;
        if (isShow) {
            // Each view gets its animation before its visibility changes: top in and out for the
            // title, fades for the others.
            titleContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.picker_top_out));
            titleContainer.setVisibility(View.GONE);
            if(animateBars) {
                bottomBar.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.picker_fade_out));
                bottomBar.setVisibility(View.GONE);
                previewList.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.picker_fade_out));
                previewList.setVisibility(View.GONE);
            }
        } else {
            titleContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.picker_top_in));
            titleContainer.setVisibility(View.VISIBLE);
            if(animateBars){
                bottomBar.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.picker_fade_in));
                bottomBar.setVisibility(View.VISIBLE);
                previewList.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.picker_fade_in));
                previewList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View getCompleteView() {
        // Delegates to the installed bar, so the result is null when that bar offers no complete
        // view; EditorBottomBar, for instance, returns null.
        return bottomBarView.getCanClickToCompleteView();
    }

    public void markInitialized() {
        autoShowTitle = false;
    }

    public void setOriginalCheckBoxColors(int unchecked, int checked) {
        CheckBoxUtils.setCheckBoxResource(originalCheckBox,checked,unchecked);
    }

    public void setSelectCheckBoxColors(int unchecked, int checked) {
        CheckBoxUtils.setCheckBoxResource(selectCheckBox,checked,unchecked);
    }

    public void setBottomBarColor(int color) {
        bottomBarColor = color;
    }

    public void setTitleBarColor(int color) {
        titleBarColor = color;
    }
}
