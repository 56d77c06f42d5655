/*
 * Shows a repair-guide screen that the user dismisses with either the close icon or a tap on the
 * main layout. initView supplies the layout, and initData finds both views in it and attaches this
 * activity as their click listener. onResume restyles the status bar whenever the screen returns.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.picrestore.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

public class PicPermissionRepairGuideActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mainLayout;
    private ImageView closeButton;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.restore_permission_repairguide_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        // Both lookups assume the layout contains these ids; a missing one leaves a null and the
        // listener call throws.
        closeButton = (ImageView) findViewById(R.id.pic_permission_dialog_close);
        //点击事件
        closeButton.setOnClickListener(this);

        mainLayout = (RelativeLayout) findViewById(R.id.pic_permission_dialog_main);
        //点击事件
        mainLayout.setOnClickListener(this);


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClick(View view) {
        // Both branches finish, so the two views act the same; checking the ids only keeps other
        // views from closing the screen.
        if (view.getId() == R.id.pic_permission_dialog_close) {
            finish();
        }else  if (view.getId() == R.id.pic_permission_dialog_main) {
            finish();
        }
    }

    @Override
    public void onResume() {
        //沉浸式样式
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }
}
