/*
 * Hosts SettingFragment in the fragmentContainer view of frame_setting_activity, opened through
 * the /frame/FrameSettingActivity route. initData adds a new fragment, created with Boolean.TRUE,
 * only on a first launch, and onResume applies the status bar style each time the screen comes to
 * the front.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.fragment.SettingFragment;

/**
 * 设置
 */
@Route(path = "/frame/FrameSettingActivity")
public class FrameSettingActivity extends BaseActivity {

    /**
     * Nothing is injected through AppComponent.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // On recreation the fragment manager restores the earlier fragment itself, so adding one
        // here again would put a second SettingFragment in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.add(R.id.fragmentContainer, SettingFragment.newInstance(Boolean.TRUE));
        beginTransaction.commit();

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_setting_activity;
    }

    @Override
    public void onResume() {
        //使用沉浸式状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // Here the status bar is styled before super.onResume.
        super.onResume();

    }
}
