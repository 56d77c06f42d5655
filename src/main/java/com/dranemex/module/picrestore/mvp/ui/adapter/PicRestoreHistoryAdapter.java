/*
 * Binds each history ImgInfo to a square grid cell showing a file thumbnail. The constructor works
 * out the cell edge and margin once, from screen width and density. convert applies them to each
 * cell's layout params and loads the image file at half that edge.
 */
package com.dranemex.module.picrestore.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.bean.ImgInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import java.util.List;

public class PicRestoreHistoryAdapter extends BaseQuickAdapter<ImgInfo, BaseViewHolder> {

    private Context context;

    int itemSize;
    int itemMargin;


    public PicRestoreHistoryAdapter(int layoutResId, Context context, @Nullable List<ImgInfo> data) {
        super(layoutResId, data);

        this.context = context;

        // Cell edge for four columns with five 2 dp gaps. If ScreenUtils.getScreenWidth() is 1080 and 2 dp is 6 px, (1080
        // - 30) / 4 = 262 after integer division.
        itemSize = (ScreenUtils.getScreenWidth() - DisplayUtil.dip2px(context, 2.0F) * 5) / 4;
        // 1 dp in pixels, used as the top and bottom margin of each cell.
        itemMargin = DisplayUtil.dip2px(context, 1.0F);

    }

    @Override

    protected void convert(@NonNull BaseViewHolder helper, ImgInfo item) {
        ImgInfo imgInfo = item;

        timber.log.Timber.tag(Logger.acan).d("historyAdapter item " + imgInfo.getFile().getName());

        // The cast needs the cell's parent to supply margin layout params. Size and margins are
        // set on every bind because recycled views may come from elsewhere.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) helper.getView(R.id.rl_restore_history_item).getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        layoutParams.topMargin = itemMargin;
        layoutParams.bottomMargin = itemMargin;

        ImageView imageView = (ImageView) helper.getView(R.id.iv_img);

        // Passes half the cell edge as the requested width and height, e.g. 131 for a 262 px cell.
        ImageLoaderUtils.displayFileOverrideWH(imageView, imgInfo.getFile(), this.context, itemSize / 2, itemSize / 2, 0);


    }
}
