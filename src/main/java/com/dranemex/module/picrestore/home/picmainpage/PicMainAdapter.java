/*
 * Fills the rows of a RecyclerView list from PicMainMenuItem values, inflating each row from the
 * layout id given to the constructor.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.hms.videoeditor.ui.common.PicMainMenuItem;
import com.dranemex.module.picrestore.R;

//获取首页RecycleView数据
public class PicMainAdapter extends BaseQuickAdapter<PicMainMenuItem, BaseViewHolder> {

    public PicMainAdapter(int layoutResId ,PicMainViewModel picMainViewModel) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PicMainMenuItem item) {
        // d() fills the title view, a() and b() fill the two content views, and c() must be a
        // drawable resource id for the image view.
        helper.setText(R.id.pic_main_rcv_title_tv, item.d())
                .setText(R.id.pic_main_rcv_content_tv,item.a())
                .setText(R.id.pic_main_rcv_content_tv2,item.b())
                .setImageResource(R.id.pic_main_rcv_img,item.c());
    }
}
