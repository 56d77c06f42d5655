/*
 * Shows a static help screen that explains how to copy a video share link. initView sets the
 * toolbar title, hides the toolbar view and fills three text views with HTML-styled steps. The
 * lifecycle and back overrides only call through to the base class, and the click handler matches
 * no ids.
 */
package com.huawei.hms.videoeditor.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.videoeditor.mymv.R;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

public class RemoveWatermarkHelpActivity extends BaseActivity implements View.OnClickListener {

    private TextView top_title;
    private ImageView mBackingView;
    private View public_toolbar_view;
    private TextView mymv_remove_watermark_getvideourl_first_tv;
    private TextView mymv_remove_watermark_getvideourl_second_tv;
    private TextView mymv_remove_watermark_getvideourl_third_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymv_watermark_help);
        initView();
    }

    @Override
    public void onResume() {
        // Here the status bar is styled before super.onResume, the reverse of the order in
        // RemoveWatermarkActivity.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_1e222b)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {

        top_title = findViewById(R.id.public_toolbar_title);
        top_title.setText(AppUtils.getString(R.string.remove_watermark_getvideo_url));
        mBackingView = findViewById(R.id.public_toolbar_img_back);
        // -1 as a colour is 0xFFFFFFFF, tinting the back arrow opaque white.
        mBackingView.setColorFilter(-1);
        public_toolbar_view = findViewById(R.id.public_toolbar_view);
        public_toolbar_view.setVisibility(View.GONE);

        mymv_remove_watermark_getvideourl_first_tv = findViewById(R.id.mymv_remove_watermark_getvideourl_first_tv);
        mymv_remove_watermark_getvideourl_second_tv = findViewById(R.id.mymv_remove_watermark_getvideourl_second_tv);
        mymv_remove_watermark_getvideourl_third_tv = findViewById(R.id.mymv_remove_watermark_getvideourl_third_tv);

        // Html.fromHtml renders the font tags, so the bracketed button names appear in the given
        // colour while the rest keeps the view's colour.
        mymv_remove_watermark_getvideourl_first_tv.setText(Html.fromHtml("打开短视频app,找到想要的视频,点击<font color='#F3A734'>【分享】</font>按钮"));
        mymv_remove_watermark_getvideourl_second_tv.setText(Html.fromHtml("滑动找到<font color='#F3A734'>【复制链接】</font>并点击"));
        mymv_remove_watermark_getvideourl_third_tv.setText(Html.fromHtml("回到<font color='#F3A734'>【视频去水印】</font>页面,粘贴您的视频链接,点击一键去水印按钮即可"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // No case is listed, so any click reaching this handler is ignored; nothing in this class
        // registers it as a listener.
        switch (v.getId()) {
        }
    }


}
