/*
 * Abstract grid cell for one image. The adapter stores itself and the cell position here, then
 * drives the cell through binding, state updates and image display. Subclasses decide how the
 * checked state, the selection number and the image are drawn, and which view receives selection
 * taps.
 */
package com.dranemex.imagepicker.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.presenter.IPickerPresenter;

abstract public class PickerItemView extends PBaseLayout {

    /**
     * Plain holders set from outside: position is whatever was last passed to setPosition and is
     * not kept in step with the adapter's data.
     */
    private RecyclerView.Adapter adapter;
    private int position;

    public PickerItemView(Context context) {
        super(context);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getPosition() {
        return position;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PickerItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * 需要实现对象的绑定
     * @param imageItem   绑定实体对象
     * @param position    当前位置
     */
    public abstract void bindItem(ImageItem imageItem, int position);

    /**
     * @param imageItem           更新实体对象的状态
     * @param isChecked           选中状态图标显示与否
     * @param isMultipleCountMode 单选还是多选模式
     * @param selectedNum         当前需要显示的序号值
     */
    public abstract void updateItemState(ImageItem imageItem, boolean isChecked, boolean isMultipleCountMode, int selectedNum);

    /**
     * 显示Item的图片
     */
    public abstract void displayItem(ImageItem imageItem, IPickerPresenter imageLoader, final BaseSelectConfig selectConfig);

    /**
     * 获取被点击的模块View
     */
    public abstract View getCheckBoxView();
}
