/*
 * Grid cell for the editor picker that shows an image or video thumbnail with a check box, a mask
 * and a text badge. displayItem stores the select config and loads the image. updateItemState
 * reads that config, so it must come after displayItem; it sets the badge, decides whether the
 * check box shows and masks checked items. bindItem lays a mask over cells at every position
 * except one. The check box is not clickable itself, so taps go through the panel returned by
 * getCheckBoxView.
 */
package com.dranemex.imagepicker.views.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranemex.imagepicker.R;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.utils.CheckBoxUtils;
import com.dranemex.imagepicker.views.base.PickerItemView;
import com.dranemex.imagepicker.widget.ShowTypeImageView;

/**
 * 图片Item View
 */
public class EditorItemView extends PickerItemView {

    private ShowTypeImageView imageView;
    private View maskView;
    private CheckBox checkBox;
    private FrameLayout checkBoxPanel;
    private TextView videoTime;
    private LinearLayout videoLayout;

    private BaseSelectConfig selectConfig;
    /**
     * Set only after the super constructor returns, so it is still null while onLayoutInflated
     * runs. updateItemState uses it to load the checked-mask drawable.
     */
    private Context context;

    private String importTitle;
    public EditorItemView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onLayoutInflated(View contentView) {
        imageView = (ShowTypeImageView) contentView.findViewById(R.id.mImageView);
        maskView = (View) contentView.findViewById(R.id.v_masker);
        checkBox = (CheckBox) contentView.findViewById(R.id.mCheckBox);
        checkBoxPanel = (FrameLayout) contentView.findViewById(R.id.mCheckBoxPanel);
        videoTime = (TextView)contentView.findViewById(R.id.mVideoTime);
        videoLayout = (LinearLayout)contentView.findViewById(R.id.mVideoLayout);
        // The check box and its panel start hidden, and updateItemState decides their visibility
        // per item. Making the box non-clickable means its state changes only through setChecked.
        contentView.findViewById(R.id.picker_item_bg_view).setVisibility(VISIBLE);
        checkBox.setVisibility(GONE);
        checkBoxPanel.setVisibility(GONE);
        checkBox.setClickable(false);
        setCheckBoxDrawables(getResources().getDrawable(R.mipmap.picker_wechat_unselect),getResources().getDrawable(R.mipmap.picker_wechat_select));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.picker_image_grid_item;
    }

    @Override
    public void bindItem(ImageItem imageItem, int position) {
        // At every position except 2, the check box is hidden and a mask coloured from a fixed hex
        // string covers the cell. Position 2 keeps its current state.
        if(position == 2){

        }else{
            checkBox.setVisibility(GONE);
            maskView.setVisibility(VISIBLE);
            maskView.setBackgroundColor(Color.parseColor("#80FFFFFF"));
        }
    }

    @Override
    public void updateItemState(ImageItem imageItem, boolean isChecked, boolean isMultipleCountMode, int selectedNum) {
        // Videos show their formatted duration and set image type 3. Other items show the fileSize
        // text in the same label and let the image view pick its type from the item.
        if (imageItem.isVideo()) {
            videoLayout.setVisibility(VISIBLE);
            videoTime.setText(imageItem.getDurationFormat());
            imageView.setType(3);
            videoTime.setVisibility(View.VISIBLE);
        } else {
            videoTime.setText(imageItem.fileSize);
            videoTime.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(GONE);
            imageView.setTypeFromImage(imageItem);
        }

        // With media set list type 2, the check box shows only in multiple-count mode. Any other
        // type, or no config yet, shows it until the auto-complete rule below applies.
        if (selectConfig != null && selectConfig.getMediaSetListType() == 2){
            checkBox.setVisibility(isMultipleCountMode ? VISIBLE : GONE);
            checkBoxPanel.setVisibility(isMultipleCountMode ? VISIBLE : GONE);
        } else {
            checkBox.setVisibility(VISIBLE);
            checkBoxPanel.setVisibility(VISIBLE);
        }

        // Auto-complete applies to a video when the video single-pick flag is set, or to any item
        // when single-pick auto-complete is on and maxCount is at most 1. For example, maxCount 1
        // with the flag hides the box, while maxCount 9 keeps it.
        boolean videoAutoComplete = imageItem.isVideo() && selectConfig.isVideoSinglePickAndAutoComplete();
        boolean autoComplete = videoAutoComplete || (selectConfig.isSinglePickAutoComplete() && selectConfig.getMaxCount() <= 1);

        // 自动完成时不显示选择框
        if (autoComplete){
            checkBox.setVisibility(GONE);
            checkBoxPanel.setVisibility(GONE);
        }
        // The mask follows the checked state: it shows the checked drawable when checked, and is
        // hidden with no background otherwise.
        checkBox.setChecked(isChecked);
        maskView.setVisibility(isChecked ? VISIBLE : GONE);
        maskView.setBackground(isChecked ? context.getDrawable(R.drawable.public_solid_alpha_black_corner_5) : null);
    }

    @Override
    public void displayItem(ImageItem imageItem, IPickerPresenter imageLoader, final BaseSelectConfig selectConfig) {
        this.selectConfig = selectConfig;
        // Passes the image view's current width as the target size; before the first layout pass
        // this width is 0.
        imageLoader.displayImage(imageView, imageItem, imageView.getWidth(),true);
    }

    @Override
    public View getCheckBoxView() {
        return checkBoxPanel;
    }

    /**
     * The unchecked-first parameters are reordered to the checked-first order CheckBoxUtils
     * expects.
     */
    public void setCheckBoxDrawables(Drawable uncheckedDrawable, Drawable checkedDrawable) {
        CheckBoxUtils.setCheckBoxDrawable(checkBox,checkedDrawable,uncheckedDrawable);
    }

    public void setImportTitle(String importTitle) {
        this.importTitle = importTitle;
    }
}
