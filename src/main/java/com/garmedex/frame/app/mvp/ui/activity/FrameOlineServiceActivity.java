/*
 * Shows a full-screen panel from its layout that closes when its close view is tapped. The status
 * bar is set to a translucent color and dark font on each resume. It uses no dependency injection,
 * and its pause, pointer-capture and destroy overrides only call super.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;

/**
 * @ Describe: 在线客服界面
 **/
public class FrameOlineServiceActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout closeLayout;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_onlineservice_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        closeLayout = findViewById(R.id.frame_online_close);
        // The close view is bound once in initData and is the only click source this listener
        // handles.
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Finishing the activity returns the user to whichever screen opened it.
        if (id == R.id.frame_online_close) {
            finish();
        }
    }

    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
