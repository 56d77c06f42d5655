/*
 * Supplies the layout for one banner entry and fills it from a PicBannerItem: the item's two
 * values set the button text and the image background, and a tap on either view opens the photo
 * restore screen with pic_scan_mode 1.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.ItemViewBinder;
import com.huawei.hms.videoeditor.ui.common.PicBannerItem;
import com.dranemex.module.picrestore.R;

public class BannerViewBinder implements ItemViewBinder {


    @Override
    public int getLayoutId() {
        return R.layout.restore_banner_item_view;
    }

    @Override
    public void bindView(View view, Object item, int banner_num, int mode) {
        // The item must be a PicBannerItem, or this cast throws ClassCastException.
        PicBannerItem banner = (PicBannerItem) item;
        TextView mTv_banner_btn = view.findViewById(R.id.banner_btn);
        mTv_banner_btn.setText(banner.a());
        ImageView mBanner_img = view.findViewById(R.id.banner_img);
        mBanner_img.setBackgroundResource(banner.b());

        // Both listeners build the same route and extra, so the button and the image behave alike;
        // keep them matched when changing either one.
        mTv_banner_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/restore/PicRestoreRefactorActivity")
                        .withInt("pic_scan_mode", 1).navigation(v.getContext());
            }
        });
        mBanner_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/restore/PicRestoreRefactorActivity")
                        .withInt("pic_scan_mode", 1).navigation(v.getContext());
            }
        });
    }

}
