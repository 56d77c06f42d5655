/*
 * Binds each found file into a square grid cell. The height is set to a third of the screen width
 * minus four 8 dp gaps, and the thumbnail loads from the item's uri when it has one, else from its
 * file path. The check icon follows the item's selected flag, and the video mark shows only for
 * scan modes 4 and 5.
 */
package com.dranemex.module.picrestore;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.module.picrestore.mvp.ui.bean.PicItem;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;

import java.io.File;
import java.util.List;

/**
 * The restore screen's three-column grid: each square cell shows the found file's thumbnail, its
 * check box (rl_item_box, bound to the item's selection) and, in the video scan modes 4 and 5, a
 * play mark.
 */
public class PicRestoreAdapter extends BaseQuickAdapter<PicItem, BaseViewHolder> {

    private final Activity activity;
    /** VIP users (or VIP off) when the screen was built; the grid looks the same for both. */
    private final boolean isAllVip;
    private final int scanMode;
    private final int itemSize;

    public PicRestoreAdapter(int layoutResId, Activity activity, List<PicItem> data, boolean isAllVip, int scanMode) {
        super(layoutResId, data);
        this.activity = activity;
        this.isAllVip = isAllVip;
        this.scanMode = scanMode;
        // Four gaps of 8 dp frame three columns; on a 1080 px screen at 3x density, (1080 - 4 *
        // 24) / 3 = 328 px per cell.
        itemSize = (ScreenUtils.getScreenWidth() - DisplayUtil.dip2px(activity, 8) * 4) / 3;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PicItem item) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Only the height is forced here; a cell's width comes from its layout and the grid's
        // column width.
        params.height = itemSize;
        holder.itemView.setLayoutParams(params);

        ImageView picture = holder.getView(R.id.iv_pic);
        // The uri is preferred; the file is loaded only when no uri is set, and at the cell size.
        if (item.getImageUri() != null) {
            ImageLoaderUtils.displayUri(activity, item.getImageUri(), picture, R.drawable.public_default_black_placeholder, R.drawable.public_default_black_placeholder);
        } else {
            ImageLoaderUtils.displayFileOverrideWH(picture, new File(item.getFilePath()), activity, itemSize, itemSize, R.drawable.public_default_black_placeholder);
        }
        holder.setImageResource(R.id.iv_check, item.isSelected() ? R.drawable.restore_item_checked : R.drawable.restore_item_unchecked);
        // Set on every bind so a recycled cell does not keep the visibility of its previous item.
        holder.getView(R.id.iv_video_mark).setVisibility(scanMode == 4 || scanMode == 5 ? View.VISIBLE : View.GONE);
    }
}
