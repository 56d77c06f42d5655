/*
 * Row holder for the icon list. It finds the image and label views once, and on each bind sets the
 * label, the icon and the highlight from a ChangeIconBean.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jess.arms.base.BaseHolder;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;

public class ChangeIconItemHolder extends BaseHolder<ChangeIconBean> {

    private ImageView mChangeIcon;

    private TextView mChangeTextView;

    public ChangeIconItemHolder(View itemView) {
        super(itemView);

        mChangeIcon = (ImageView) itemView.findViewById(R.id.change_icon_img);

        mChangeTextView = (TextView)itemView.findViewById(R.id.change_icon_txt);

    }

    @Override
    protected void onRelease() {
        super.onRelease();
    }

    @Override
    public void setData(@NonNull ChangeIconBean data, int position) {
        // Row 0 always shows the fixed label 默认 in place of its bean's title.
        if (position == 0 ){
            mChangeTextView.setText("默认");
        }else {
            mChangeTextView.setText(data.getTitle());
        }

        mChangeIcon.setImageResource(data.getDrawable());
        // Both branches set the background because holders are reused; without the null reset, a
        // recycled row would keep an earlier row's highlight.
        if (data.isSelected()) {
            itemView.setBackground(itemView.getContext().getDrawable(R.drawable.frame_solid_ececff_corners_12));
        } else {
            itemView.setBackground(null);
        }
    }

}
