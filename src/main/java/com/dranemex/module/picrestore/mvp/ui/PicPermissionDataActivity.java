/*
 * Shows a prompt screen from a layout and closes it when its button is tapped. initView hands back
 * the layout id and initData then looks up the button in that layout, so initData depends on that
 * layout already being set. onResume restyles the status bar each time the screen comes back.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.picrestore.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

public class PicPermissionDataActivity extends BaseActivity implements View.OnClickListener {

    private Button permissionButton;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.restore_permission_data_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // If the layout lacks this id, the lookup gives null and the next call throws.
        permissionButton = (Button) findViewById(R.id.pic_permission_Button);
        //点击事件
        permissionButton.setOnClickListener(this);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClick(View view) {
        // Only the button gets this listener, and the id check keeps any other view from closing
        // the screen.
        if (view.getId() == R.id.pic_permission_Button) {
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
